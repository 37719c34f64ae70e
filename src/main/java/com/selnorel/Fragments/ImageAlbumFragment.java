/*
 * Lists image albums in a two-column grid and, on a tap, opens ImagesFragment, which shows that
 * album's images as four-column thumbnails under a large preview. Both fragments follow the same
 * sequence: fill the shared toolbar, configure the RecyclerView, then, only when connectivity is
 * reported, enqueue a Retrofit call whose callback installs an adapter built from the response.
 * The album list passes the folder name and the album's id string to ImagesFragment, and that
 * fragment sends the id to getimages. On the images screen, a thumbnail tap loads that image into
 * the preview and scrolls to the top, while ImageAdapter separately tracks which thumbnail is
 * marked selected.
 */
package com.selnorel.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.RecyclerItemClickListener;
import com.selnorel.Custom.Utils;
import com.selnorel.Data.Model.ImageAlbumData;
import com.selnorel.Data.Model.ImageAlbumResponse;
import com.selnorel.Data.Model.ImageData;
import com.selnorel.Data.Model.ImagesResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageAlbumFragment extends Fragment {


    Activity activity;
    FragmentManager fragmentManager;
    LinearLayout toolbarlayout;
    String title, value;
    /**
     * Holds the ImagesFragment most recently opened from an album tap; each tap overwrites it.
     */
    Fragment fragment;

    public ImageAlbumFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }

    /**
     * Set in the callback to the response list on status 1, or to null on any other status. It
     * stays unset on an HTTP error, on failure, or when offline.
     */
    List<ImageAlbumData> imageAlbumData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_imagealbum, container, false);

        toolbarlayout.setVisibility(View.VISIBLE);
        CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);

        RecyclerView imagealbumcontainer = view.findViewById(R.id.imagealbumcontainer);
        imagealbumcontainer.setHasFixedSize(true);
        // Two columns, so for example 5 albums fill three rows and the last row holds one album.
        imagealbumcontainer.setLayoutManager(new GridLayoutManager(activity, 2));

        // When offline, only a toast is shown, no request is sent and the grid keeps no adapter.
        if (Utils.getInstance().isConnectivity(activity)) {

            // Every branch of both callback methods calls Progress.stop to balance this call. The
            // offline path calls neither.
            Progress.start(activity, false);

            APIUtils.getAPIService().getimagealbums().enqueue(new Callback<ImageAlbumResponse>() {
                @Override
                public void onResponse(Call<ImageAlbumResponse> call, Response<ImageAlbumResponse> response) {
                    if (response.isSuccessful()) {

                        // Status 1 supplies the album list. Other statuses install an adapter over
                        // null, which reports zero items and shows an empty grid.
                        if (response.body().getStatus() == 1) {
                            imageAlbumData = response.body().getData();

                            ImageAlbumAdapter imageAlbumAdapter = new ImageAlbumAdapter(imageAlbumData,activity);
                            imagealbumcontainer.setAdapter(imageAlbumAdapter);

                            Progress.stop();

                        } else {
                            // Keeping the field in step with the empty adapter means later reads
                            // see null rather than an older list.
                            imageAlbumData = null;

                            ImageAlbumAdapter imageAlbumAdapter = new ImageAlbumAdapter(imageAlbumData,activity);
                            imagealbumcontainer.setAdapter(imageAlbumAdapter);

                            Progress.stop();
                        }

                    } else {
                        Progress.stop();
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<ImageAlbumResponse> call, Throwable t) {
                    Progress.stop();
                    t.printStackTrace();
                }
            });

        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Inflates album rows and, on a tap, opens the album's images through the outer fragment's
     * fragment manager and toolbar.
     */
    private class ImageAlbumAdapter extends RecyclerView.Adapter<ImageAlbumAdapter.ViewHolder> {

        /**
         * This shadows the outer fragment's activity field. Both hold the same Activity here,
         * because onCreateView passes the fragment's own field.
         */
        Activity activity;
        List<ImageAlbumData> imageAlbumData;

        public ImageAlbumAdapter(List<ImageAlbumData> imageAlbumData,Activity activity) {
            this.imageAlbumData = imageAlbumData;
            this.activity = activity;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_imagealbums, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.albumname.setText(imageAlbumData.get(position).getFolderName());
            Picasso.get().load(imageAlbumData.get(position).getImage()).placeholder(R.drawable.applogo).into(holder.albumimage);

            holder.albumitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tapped album's folder name becomes the next title, and its getImageId
                    // value, as a string, tells getimages which album to load. "InnerFragment" is
                    // passed as a fixed value.
                    fragment = new ImagesFragment(activity, fragmentManager, toolbarlayout, imageAlbumData.get(position).getFolderName(), "InnerFragment", imageAlbumData.get(position).getImageId().toString());
                    // The transaction is added to the back stack under "inner", so Back returns to
                    // the album grid.
                    fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list, set when the status is not 1, yields zero items.
            if (imageAlbumData == null) {
                return 0;
            } else {
                return imageAlbumData.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView albumimage;
            TextView albumname;
            LinearLayout albumitem;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                albumimage = itemView.findViewById(R.id.albumimage);
                albumname = itemView.findViewById(R.id.albumname);
                albumitem = itemView.findViewById(R.id.imagealbumitemcontainer);

            }
        }
    }

    /**
     * Static nested class, so it keeps its own activity, fragment manager and toolbar, supplied
     * through its constructor, instead of reading the outer fragment's fields.
     */
    public static class ImagesFragment extends Fragment {

        Activity activity;
        FragmentManager fragmentManager;
        LinearLayout toolbarlayout;
        /**
         * The id is sent unchanged to getimages to choose which album's images are returned.
         */
        String title, value,id;

        public ImagesFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value, String id) {
            this.activity = activity;
            this.fragmentManager = fragmentManager;
            this.toolbarlayout = toolbarlayout;
            this.title = title;
            this.value = value;
            this.id = id;
        }

        /**
         * Assigned by the callback and read later by the thumbnail touch listener, which resolves
         * a tapped position against it.
         */
        List<ImageData> imageData;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_images, container, false);

            // Unlike the album grid, this screen leaves the toolbar's visibility as it is and only
            // refills it with this screen's title and value.
            CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);

            LinearLayout imagelayoutcontainer = view.findViewById(R.id.imagelayoutcontainer);
            // The preview section stays hidden until a successful HTTP response arrives. It then
            // becomes visible on either status branch, and it stays hidden on an HTTP error, on
            // failure, or when offline.
            imagelayoutcontainer.setVisibility(View.GONE);

            NestedScrollView scrollView = view.findViewById(R.id.scrollview);
            scrollView.setSmoothScrollingEnabled(true);

            ImageView image = view.findViewById(R.id.image);

            RecyclerView imagecontainer = view.findViewById(R.id.imagecontainer);
            imagecontainer.setHasFixedSize(true);
            // Four columns of thumbnails, so for example 9 images give three rows and the last row
            // holds one.
            imagecontainer.setLayoutManager(new GridLayoutManager(activity, 4));

            if (Utils.getInstance().isConnectivity(activity)) {

                Progress.start(activity, false);

                APIUtils.getAPIService().getimages(id).enqueue(new Callback<ImagesResponse>() {
                    @Override
                    public void onResponse(Call<ImagesResponse> call, Response<ImagesResponse> response) {
                        if (response.isSuccessful()) {

                            if (response.body().getStatus() == 1) {
                                imageData = response.body().getData();

                                ImageAdapter imageAdapter = new ImageAdapter(imageData,activity);
                                // A new ImageAdapter starts with selectedPosition 0, matching the
                                // first image that is loaded into the preview next.
                                imagecontainer.setAdapter(imageAdapter);

                                // Show the first image of the album as the large preview
                                if (imageData != null && !imageData.isEmpty()) {
                                    Picasso.get().load(imageData.get(0).getImage()).placeholder(R.drawable.applogo).into(image);
                                }

                                imagelayoutcontainer.setVisibility(View.VISIBLE);

                                Progress.stop();

                            } else {
                                // Any status other than 1 empties the thumbnail grid but still
                                // reveals the preview section, with no image loaded into it.
                                imageData = null;

                                ImageAdapter imageAdapter = new ImageAdapter(imageData,activity);
                                imagecontainer.setAdapter(imageAdapter);

                                imagelayoutcontainer.setVisibility(View.VISIBLE);

                                Progress.stop();
                            }

                        } else {
                            Progress.stop();
                            Log.d("mytag", "response error.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ImagesResponse> call, Throwable t) {
                        Progress.stop();
                        t.printStackTrace();
                    }
                });

            } else {
                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }

            // A tap on a thumbnail loads the image at that position into the large preview and
            // scrolls back to the top so the preview is in view. It reads the list that the
            // callback assigned most recently.
            imagecontainer.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    Picasso.get().load(imageData.get(position).getImage()).placeholder(R.drawable.applogo).into(image);
                    scrollView.scrollTo(0, 0);

                }
            }));


            return view;
        }
    }


    /**
     * Binds thumbnails and marks one as selected. That mark is kept apart from the preview, which
     * the fragment's touch listener updates.
     */
    private static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        /**
         * Starts at 0 so the first thumbnail is marked selected, in line with the preview showing
         * the first image.
         */
        int selectedPosition = 0;
        List<ImageData> imageData;
        Activity activity;

        public ImageAdapter(List<ImageData> imageData,Activity activity) {
            this.activity = activity;
            this.imageData = imageData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_images, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            Picasso.get().load(imageData.get(position).getImage()).placeholder(R.drawable.applogo).into(holder.imageitem);

            // Both branches set the state explicitly because recycled holders keep the selection
            // of the position they showed before. Only the row at selectedPosition ends up
            // selected.
            if (selectedPosition == position) {
                holder.imageitem.setSelected(true);
            } else {
                holder.imageitem.setSelected(false);
            }

            holder.imageitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, tapping position 3 sets selectedPosition to 3, and
                    // notifyDataSetChanged rebinds every row, clearing row 0 and marking row 3.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list, installed when the status is not 1, gives zero thumbnails.
            if (imageData == null) {
                return 0;
            } else {
                return imageData.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView imageitem;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                imageitem = itemView.findViewById(R.id.imageitem);

            }
        }
    }

}
