/*
 * Shows one event's banner, name, HTML description, date, time and address, and opens Google Maps
 * directions from the device's position to the event. While the view is created it checks for
 * location permission on Android 6.0 and later. Once both fine and coarse location are granted it
 * starts a LocationTracker whose callback keeps latitude and longitude current. The direction
 * button reads those fields, so it does nothing until a first fix arrives, and the tracker is
 * stopped in onDestroyView. Permission answers come back through onRequestPermissionsResult, which
 * starts the tracker when both permissions are granted.
 */
package com.selnorel.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Utils;
import com.selnorel.Data.Model.EventData;
import com.selnorel.R;
import com.squareup.picasso.Picasso;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EventDetailsFragment extends Fragment
{

    Activity activity;
    EventData eventData;
    /**
     * Uses the GPS, network and passive providers, with one minute (60 * 1000 ms) and 100 metres
     * set as the time and distance between updates.
     */
    private TrackerSettings settings =
            new TrackerSettings()
                    .setUseGPS(true)
                    .setUseNetwork(true)
                    .setUsePassive(true)
                    .setTimeBetweenUpdates(60 * 1000)
                    .setMetersBetweenUpdates(100);
    /**
     * 0,0 means no fix yet; the direction button checks for it before building a route.
     */
    double latitude = 0, longitude = 0;
    /**
     * Started by loadLocation and stopped when the view goes.
     */
    LocationTracker tracker;
    FragmentManager fragmentManager;
    LinearLayout toolbarlayout;
    /**
     * The request code that onRequestPermissionsResult matches; answers with any other code are
     * ignored there.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Passed to the inner toolbar, with the event name as the title.
     */
    String value;

    public EventDetailsFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, EventData eventData,String value)
    {
        this.activity = activity;
        this.eventData = eventData;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.value = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eventdetail, container, false);
        CustomToolbar.setInnerToolbar(activity, toolbarlayout, eventData.getEventName(), value);

        // Runtime permissions exist only from API 23; earlier versions grant them at install, so
        // the tracker can start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            CheckPermission();
        }
        else
        {
            loadLocation();
        }
        ImageView icon = view.findViewById(R.id.eventdetailicon);
        TextView name = view.findViewById(R.id.eventdetailname);
        TextView description = view.findViewById(R.id.eventdetaildesc);
        TextView time = view.findViewById(R.id.eventdetailtime);
        TextView address = view.findViewById(R.id.eventdetailaddress);
        TextView date = view.findViewById(R.id.eventdetaildate);
        Button direction = view.findViewById(R.id.get_direction);

        Picasso.get().load(eventData.getEventBanner()).placeholder(R.drawable.applogo).into(icon);
        name.setText(eventData.getEventName());

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT needs API 24, so older versions
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            description.setText(Html.fromHtml(eventData.getEventDescription(), Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            description.setText(Html.fromHtml(eventData.getEventDescription()));
        }
        date.setText(eventData.getEventDate());
        time.setText(eventData.getEventTime());
        address.setText(eventData.getEventAddress());
        direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The allowed-providers setting is an empty string when location is switched off,
                // and that case sends the user to the location settings screen instead.
                String option = Settings.Secure.getString(activity.getContentResolver(),
                        Settings.Secure.LOCATION_PROVIDERS_ALLOWED );

                if(option.isEmpty())
                {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                }
                else
                {
                    // Without a fix yet, with both values still 0, the click does nothing.
                    if (latitude != 0 || longitude != 0)
                    {
                        float fLongitude = Float.parseFloat(String.valueOf(eventData.getLongitude()));
                        float fLatitude = Float.parseFloat(String.valueOf(eventData.getLatitude()));
                        Utils.getInstance().d("lat:" + fLatitude + " long:" + fLongitude);
                        // Locale.US keeps a dot as the decimal separator. For example, latitude
                        // 12.5 is written 12.500000 and never 12,500000, which would break the
                        // saddr and daddr pairs.
                        String uri = String.format(Locale.US, "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f", latitude, longitude, fLatitude, fLongitude);
                        Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        // Targets the Maps app's activity directly instead of letting the system
                        // choose an app.
                        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(mapIntent);

                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // tracker stays null when permission was not granted, because loadLocation then never
        // builds one.
        if (tracker != null)
        {
            tracker.stopListening();
        }
    }

    /**
     * Collects the missing location permissions and requests them, showing a dialog first where
     * needed, or starts location at once when none are missing.
     */
    private void CheckPermission()
    {
        final List<String> permissionsList = new ArrayList<>();
        List<String> missingPermissions = new ArrayList<>();

        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            missingPermissions.add("Fine Location");
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            missingPermissions.add("Coarse Location");

        // Example: fine location is missing with no rationale to show and coarse is granted.
        // permissionsList is then [ACCESS_FINE_LOCATION] and missingPermissions is ["Fine
        // Location"], so the dialog says "You need to grant access to Fine Location" and OK
        // requests that one permission.
        if (permissionsList.size() > 0)
        {
            if (missingPermissions.size() > 0)
            {
                // Names are joined with ", ", giving "You need to grant access to Fine Location,
                // Coarse Location" when both are listed.
                String message = "You need to grant access to " + missingPermissions.get(0);
                for (int i = 1; i < missingPermissions.size(); i++)
                    message = message + ", " + missingPermissions.get(i);
                // Cancel closes the dialog without requesting anything, so location is not loaded.
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                            }
                        });

                return;
            }
            // Reached when permissions are missing but each of them has a rationale to show; they
            // are requested without the dialog.
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
        else
        {
            loadLocation();
        }

    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener listener)
    {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Adds permission to the list when it is not granted. Returns false only when it is missing
     * and no rationale should be shown; it returns true when the permission is granted, when it is
     * missing but has a rationale, or below API 23.
     */
    private boolean addPermission(List<String> permissionsList, String permission)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Utils.getInstance().d("permision in Home");

        Utils.getInstance().d("permision in Home code " + requestCode);
        switch (requestCode)
        {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
            {
                // Both start as granted. A permission granted earlier, and so not in this request,
                // still counts as granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                // Each answered permission overwrites its default. For example, permissions [FINE]
                // with results [DENIED] marks fine location as denied, so the toast is shown.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    loadLocation();
                }
                else
                {
                    Toast.makeText(activity, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Checks both permissions again because it is called below API 23, when nothing is missing,
     * and after a permission answer; without both permissions it only logs.
     */
    private void loadLocation()
    {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            // Each new fix overwrites latitude and longitude, which the direction button reads
            // when clicked.
            tracker = new LocationTracker(activity, settings) {
                @Override
                public void onLocationFound(@NonNull Location location)
                {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Utils.getInstance().d("lat" + location.getLatitude() + " " + "long" + location.getLongitude());
                }

                // A timeout is ignored, so the last coordinates, or 0,0, stay in place.
                @Override
                public void onTimeout()
                {
                }
            };
            tracker.startListening();

        }
        else
        {
            Utils.getInstance().d("Not");
        }
    }

}
