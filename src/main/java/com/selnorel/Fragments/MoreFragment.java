/*
 * Builds the "More" screen: a local header in place of the shared toolbar, a search box, and a
 * fixed list of fifteen menu entries. Tapping an entry either opens the radio dialog, when there
 * is a connection, or replaces content_frame with that entry's fragment, pushed on the back stack
 * under "inner" so Back returns here. A search does the same with a SongsFragment that carries the
 * query. The static selectedposition drives the row highlight and survives rebinds until onDetach
 * resets it. onDetach also shows the shared toolbar again, undoing the hide done in onCreateView.
 */
package com.selnorel.Fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Activities.HomeScreen;
import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Utils;
import com.selnorel.R;

public class MoreFragment extends Fragment {

    private static final String TAG = MoreFragment.class.getSimpleName() + " --> ";
    Activity activity;
    LinearLayout toolbarlayout;
    TextView more_tlbrtxt;
    FragmentManager fragmentManager;
    ImageView more_option;
    ImageView upback;
    /**
     * Static, so every instance and the adapter share one value. -1 matches no row because
     * positions start at 0. It is set on tap and reset to -1 in onDetach.
     */
    public static int selectedposition = -1;
    /**
     * Holds the last search result screen created by the search button.
     */
    Fragment fragment;
    Button searchbutton;
    EditText searchedit;
    String title, value;

    /**
     * Keeps the host activity, its fragment manager and the shared toolbar, so each child screen
     * opened from here is built with the same three objects.
     */
    public MoreFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_more, container, false);

        // The layout draws its own header (more_tlbrtxt, upback, more_option), so the shared
        // toolbar is hidden while this screen is shown. onDetach makes it visible again.
        toolbarlayout.setVisibility(View.GONE);

        more_option = view.findViewById(R.id.more_option);
        upback = view.findViewById(R.id.upback);
        more_tlbrtxt = view.findViewById(R.id.more_tlbrtxt);

        HomeScreen.adViewContainer.setVisibility(View.VISIBLE);

        // The font is read from assets each time the view is created and is applied only to the
        // local header title.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/century_gothic.ttf");
        more_tlbrtxt.setTypeface(typeface);
        more_tlbrtxt.setText("MORE");
        // Fills the shared toolbar with the "More" title and the passed value while it stays
        // hidden.
        CustomToolbar.setInnerToolbar(activity, toolbarlayout, "More", value);

        searchedit = view.findViewById(R.id.searchedit);
        searchbutton = view.findViewById(R.id.searchbtn);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected. Whitespace counts as text, so "  " (length 2)
                // goes to the else branch and is searched.
                if (searchedit.getText().toString().length() == 0) {
                    searchedit.requestFocus();
                    searchedit.setError("Field cannot be empty.");
                } else {
                    // The query is copied out of the field here, so clearing the field afterwards
                    // does not change what the new screen searches for.
                    fragment = new SongsFragment(activity, fragmentManager, toolbarlayout, "Search", "SongFragment", "Search", searchedit.getText().toString());
                    // replace plus addToBackStack("inner") lets Back pop the search screen and
                    // return to this list.
                    fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                    searchedit.getText().clear();
                }
            }
        });

        RecyclerView morecontainer = view.findViewById(R.id.morecontainer);
        // The list length never changes (menulist is a fixed array), which allows fixed size.
        morecontainer.setHasFixedSize(true);
        morecontainer.setLayoutManager(new LinearLayoutManager(activity));
        morecontainer.setAdapter(new MoreAdapter());

        upback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow and the option icon both do the same thing: they return to the
                // home screen through HomeScreen.
                HomeScreen.SetScreen("Home");
            }
        });

        more_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeScreen.SetScreen("Home");
            }
        });
        return view;
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the highlight so the next More screen opens with no row selected, and restores
        // the toolbar hidden in onCreateView.
        selectedposition = -1;
        toolbarlayout.setVisibility(View.VISIBLE);
    }




    /**
     * Adapter over a hard-coded label array. Each label is both the row text and the key that the
     * click switch matches on.
     */
    private class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {

        /**
         * Every label must match a case string exactly. A label with no matching case only
         * highlights its row when tapped and opens nothing.
         */
        String[] menulist = {"Chocolate Radio", "All Mixes", "Artist Albums", "Hit Singles", "Featuring Genres", "Tracks On Cue", "My Playlist", "My Favorites", "Videos", "Instagram", "Events", "Image Gallery", "Sponsorships", "Notifications", "Share Our App"};
        /**
         * The adapter's own holder for the screen opened from a row, separate from the outer
         * search fragment field.
         */
        Fragment fragment;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView menuitemtext;
            LinearLayout menuitem;

            public ViewHolder(View itemView) {
                super(itemView);

                menuitem = itemView.findViewById(R.id.menuitem);
                menuitemtext = itemView.findViewById(R.id.menuitemtext);
            }
        }

        @Override
        public MoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_more, parent, false);
            return new MoreAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MoreAdapter.ViewHolder holder, final int position) {

            holder.menuitemtext.setText(menulist[position]);

            // Holders are recycled, so the selected state must also be cleared explicitly.
            // Otherwise a reused row would keep an old highlight.
            if (position == selectedposition) {
                holder.menuitem.setSelected(true);
            } else {
                holder.menuitem.setSelected(false);
            }

            holder.menuitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is recorded before rebinding. notifyDataSetChanged rebinds
                    // every row, so with row 5 highlighted, tapping row 2 sets selectedposition to
                    // 2, row 5 binds as unselected and row 2 as selected.
                    selectedposition = position;
                    holder.menuitem.setSelected(true);
                    notifyDataSetChanged();

                    // Dispatch is by label text, not by index, so reordering menulist does not
                    // change what each entry opens.
                    switch (menulist[position]) {
                        case "Chocolate Radio":
                            // The radio entry opens a dialog instead of a fragment and needs a
                            // connection. Without one, only a toast appears and the row stays
                            // highlighted.
                            if (Utils.getInstance().isConnectivity(activity)) {
                                HomeScreen.OpenRadioDialog();
                            } else {
                                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case "All Mixes":


                            fragment = new AllMixesFragment(activity, fragmentManager, toolbarlayout, menulist[position], "InnerFragment");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;
                        case "Artist Albums":


                            // Several entries reuse SongsFragment and differ only in the sixth
                            // argument: "Artist", "HitSingles", "" (Tracks On Cue), "Playlist",
                            // "Favorites", plus "Search" from the search box.
                            fragment = new SongsFragment(activity, fragmentManager, toolbarlayout, menulist[position], "SongFragment", "Artist", "");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;
                        case "Hit Singles":


                            fragment = new SongsFragment(activity, fragmentManager, toolbarlayout, menulist[position], "SongFragment", "HitSingles", "");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;
                        case "Featuring Genres":


                            fragment = new GenresFragment(activity, fragmentManager, toolbarlayout, menulist[position], "InnerFragment");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;
                        case "Tracks On Cue":


                            // Tracks On Cue passes empty strings for both the sixth and seventh
                            // arguments.
                            fragment = new SongsFragment(activity, fragmentManager, toolbarlayout, menulist[position], "SongFragment", "", "");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;
                        case "My Playlist":


                            fragment = new SongsFragment(activity, fragmentManager, toolbarlayout, menulist[position], "SongFragment", "Playlist", "");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;
                        case "My Favorites":


                            fragment = new SongsFragment(activity, fragmentManager, toolbarlayout, menulist[position], "SongFragment", "Favorites", "");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;
                        case "Videos":


                            fragment = new VideosFragment(activity, fragmentManager, toolbarlayout, menulist[position], "InnerFragment");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;


                        case "Instagram":


                            fragment = new InstagramFragment(activity, fragmentManager, toolbarlayout, menulist[position], "InnerFragment");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;

                        case "Events":


                            fragment = new EventsFragment(activity, fragmentManager, toolbarlayout, menulist[position], "InnerFragment");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;

                        case "Image Gallery":


                            // This is the only entry whose screen title differs from its menu
                            // label. It passes "Picture Gallery" instead of menulist[position].
                            fragment = new ImageAlbumFragment(activity, fragmentManager, toolbarlayout, "Picture Gallery", "InnerFragment");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;

                        case "Sponsorships":


                            fragment = new SponsorFragment(activity, fragmentManager, toolbarlayout, menulist[position], "InnerFragment");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;

                        case "Notifications":


                            fragment = new NotificationsFragment(activity, fragmentManager, toolbarlayout, menulist[position], "InnerFragment");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;

                        case "Share Our App":


                            fragment = new ShareFragment(activity, fragmentManager, toolbarlayout, menulist[position], "InnerFragment");
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            break;
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Always 15, the length of menulist.
            return menulist.length;
        }
    }
}
