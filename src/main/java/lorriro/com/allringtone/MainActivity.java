/*
 * Shows the catalogue's song titles in a list and keeps the matching SongItem list, so a tapped
 * position leads back to its song. The tap opens a three-choice dialog, and the choice is passed
 * to RingtoneSetter along with the song's file name. On every creation the activity also asks for
 * storage write permission below Android R. When the app may not change system settings, it sends
 * the user to the system's write-settings screen.
 */
package lorriro.com.allringtone;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorriro.saibabaringtone.R;

import java.util.ArrayList;
import java.util.List;

import model.SongItem;
import sai.songlist.SongListProvider;

/**
 * Lists the catalogue's titles; a tap offers to set that song as ringtone, notification or alarm.
 */
public class MainActivity extends Activity {

    /**
     * Created in onCreate with this activity and shared by every dialog the list opens.
     */
    private RingtoneSetter ringtoneSetter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<SongItem> songs = new SongListProvider().getSongs();
        ringtoneSetter = new RingtoneSetter(this);

        // Titles are added in the catalogue's order, so an adapter position is also an index into
        // songs; the click handler relies on that.
        List<String> titles = new ArrayList<>();
        for (SongItem song : songs) {
            titles.add(song.getTitle());
        }
        ListView list = findViewById(R.id.song_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> showChoices(songs.get(position)));

        // Runs on every creation, so the prompts come back each time until the user grants them.
        askPermissions();
    }

    private void showChoices(SongItem song) {
        String[] choices = {getString(R.string.set_ringtone), getString(R.string.set_notification),
                getString(R.string.set_alarm)};
        new AlertDialog.Builder(this)
                .setTitle(song.getTitle())
                .setItems(choices, (dialog, which) -> {
                    // which is the index into choices: 0 sets the ringtone, 1 the notification,
                    // anything else the alarm. Reordering choices means reordering these branches
                    // too.
                    if (which == 0) {
                        ringtoneSetter.setRingtone(song.getFileName());
                    } else if (which == 1) {
                        ringtoneSetter.setNotification(song.getFileName());
                    } else {
                        ringtoneSetter.setAlarm(song.getFileName());
                    }
                })
                .show();
    }

    private void askPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Write-settings access is not granted through requestPermissions, so the user is sent to
        // this package's settings screen; the activity does not wait for the outcome.
        if (!Settings.System.canWrite(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + getPackageName())));
        }
    }
}
