/*
 * Robolectric tests that drive MainActivity through its list and dialog and check the whole result
 * of a choice. They check that the raw resource is copied into the my folder of the external files
 * dir and that the same bytes are written to the new MediaStore entry. They also check the
 * inserted values, the default ringtone, notification or alarm URI, and the success toast. setAs
 * must run before assertSet, because assertSet reads entryUri and entry, which setAs fills.
 */
package lorriro.com.allringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;

import com.lorriro.saibabaringtone.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with a newly set-up activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ListView list = activity.findViewById(R.id.song_list);
    /** The MediaStore entry the app inserts next, and what it writes into it, as the phone's media store takes it. */
    private Uri entryUri;
    /**
     * Collects the bytes the app writes to entryUri; it is reset on every setAs so a second call
     * does not keep the first song's bytes.
     */
    private final ByteArrayOutputStream entry = new ByteArrayOutputStream();

    /** Taps the song at position and then the dialog's choice; returns what was inserted into MediaStore. */
    private ContentValues setAs(int position, int choice) {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Predicts the URI the next insert will return: the content URI plus the count of inserts
        // so far plus one, so /1 on a first call and /2 on the second call in the copy-exists
        // test.
        entryUri = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + (resolver.getInsertStatements().size() + 1));
        entry.reset();
        // Registered before the tap, so the app's write to the entry it inserts lands in entry.
        resolver.registerOutputStream(entryUri, entry);
        shadowOf(list).performItemClick(position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        // Runs whatever the tap posted to the main looper, so the insert, the write and the toast
        // finish before the checks.
        ShadowLooper.idleMainLooper();
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // Only the newest insert is checked, so earlier calls in the same test do not matter.
        ShadowContentResolver.InsertStatement last = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, last.getUri());
        return last.getContentValues();
    }

    private void assertSet(int type, String fileName, ContentValues values, String flag) throws Exception {
        // The copy is expected in the my folder of the external files dir and named exactly after
        // the resource.
        File copy = new File(activity.getExternalFilesDir(null), "my/" + fileName);
        try (InputStream raw = activity.getResources().openRawResource(
                activity.getResources().getIdentifier(fileName, "raw", activity.getPackageName()))) {
            byte[] bytes = raw.readAllBytes();
            assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
            assertArrayEquals(bytes, entry.toByteArray());
        }
        assertEquals(entryUri, RingtoneManager.getActualDefaultRingtoneUri(activity, type));
        assertEquals(copy.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(activity.getString(R.string.app_name), values.getAsString(MediaStore.Audio.Media.ARTIST));
        // Only the flag passed in may be true and the other two must be false; each flag's name
        // serves as the assertion message.
        for (String each : new String[]{MediaStore.Audio.Media.IS_RINGTONE,
                MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM}) {
            assertEquals(each, each.equals(flag), values.getAsBoolean(each));
        }
        assertFalse(values.getAsBoolean(MediaStore.Audio.Media.IS_MUSIC));
        assertEquals("Set Successfully...!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheCatalogueTitlesInOrder() {
        // Positions 0, 11 and 19 are the ones the set tests tap.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Sai dhun", list.getAdapter().getItem(0));
        assertEquals("Sai bina jag suna", list.getAdapter().getItem(11));
        assertEquals("Unke hatho me sabki lakir hai", list.getAdapter().getItem(19));
    }

    @Test
    public void asksToWriteSettingsOnStartWhenItMayNot() {
        // The activity built for this instance, with the default app-op mode, started no settings
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Setting MODE_ERRORED on the write-settings app-op makes canWrite false, so an activity
        // built afterwards must start the settings intent.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity denied = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent asked = shadowOf(denied).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals(Uri.parse("package:com.lorriro.saibabaringtone"), asked.getData());
    }

    @Test
    public void setsRingtone() throws Exception {
        assertSet(RingtoneManager.TYPE_RINGTONE, "one", setAs(0, 0), MediaStore.Audio.Media.IS_RINGTONE);
    }

    @Test
    public void setsNotification() throws Exception {
        // Position 11 maps to the raw resource twele, and choice 1 is notification.
        assertSet(RingtoneManager.TYPE_NOTIFICATION, "twele", setAs(11, 1), MediaStore.Audio.Media.IS_NOTIFICATION);
    }

    @Test
    public void setsAlarm() throws Exception {
        assertSet(RingtoneManager.TYPE_ALARM, "twenty", setAs(19, 2), MediaStore.Audio.Media.IS_ALARM);
    }

    @Test
    public void setsASongAgainWhenItsCopyExists() throws Exception {
        // The first call creates the copy; the second must still succeed while the copy exists and
        // insert a new entry, which gives two inserts.
        setAs(4, 0);
        assertTrue(new File(activity.getExternalFilesDir(null), "my/five").exists());
        assertSet(RingtoneManager.TYPE_RINGTONE, "five", setAs(4, 0), MediaStore.Audio.Media.IS_RINGTONE);
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }
}
