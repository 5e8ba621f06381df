/*
 * Copies a bundled raw audio resource into a "my" folder on external storage, registers the copy
 * in MediaStore flagged as a ringtone, notification or alarm, and makes it the system default for
 * that type, reporting the outcome with a toast. The three setter methods only choose the type;
 * applyRingtone does the work and first calls copyRawToMusicDir. Below Android R the folder sits
 * under the public Music directory and an existing MediaStore row for the same path is updated or
 * a new one inserted. From R on the folder is app-specific, a new row is always inserted, and the
 * file bytes are streamed into that row's URI.
 */
package lorriro.com.allringtone;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lorriro.saibabaringtone.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

class RingtoneSetter {

    private final Context context;

    RingtoneSetter(Context context) {
        this.context = context;
    }

    /**
     * Resolves the raw resource id by name, so fileName must be a raw resource name without
     * extension; an unknown name gives id 0, openRawResource throws, and the exception is only
     * printed, so the caller carries on with whatever file is already on disk.
     */
    private void copyRawToMusicDir(String fileName) {
        try {
            String my;
            // This folder choice must match the one in applyRingtone, which rebuilds the same path
            // to find the copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                my = context.getExternalFilesDir(null) + "/my";
            } else {
                my = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/my";
            }
            File dir = new File(my);
            // mkdir creates only the last level and its result is ignored; if the folder cannot be
            // made, FileOutputStream throws and the catch below handles it.
            dir.mkdir();
            int rawResId = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
            InputStream in = context.getResources().openRawResource(rawResId);
            File f = new File(dir, fileName);
            // The old copy is deleted so every call writes a fresh file; if delete fails, the
            // check below skips the copy and the old file stays.
            if (f.exists()) {
                f.delete();
            }
            if (!f.exists()) {
                OutputStream out = new FileOutputStream(f);
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.close();
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any failure in copying, inserting or writing is caught at the end, logged and shown as an
     * error toast.
     */
    private void applyRingtone(int ringtoneType, String fileName) {
        OutputStream out = null;
        Uri newUri;
        try {
            copyRawToMusicDir(fileName);
            File my;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                my = new File(context.getExternalFilesDir(null) + "/my");
            } else {
                my = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/my");
            }
            File file = new File(my, fileName);
            ContentValues values = new ContentValues();
            String path = file.getAbsolutePath();
            values.put(MediaStore.MediaColumns.DATA, path);
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? "audio/*" : "audio/x-wav");
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));

            // Starts as the ringtone type, so on the pre-R path any value other than the three
            // known types sets the ringtone default with none of the IS_ flags chosen.
            int defaultRingtoneType = RingtoneManager.TYPE_RINGTONE;

            if (ringtoneType == RingtoneManager.TYPE_RINGTONE) {
                defaultRingtoneType = RingtoneManager.TYPE_RINGTONE;
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
            } else if (ringtoneType == RingtoneManager.TYPE_NOTIFICATION) {
                defaultRingtoneType = RingtoneManager.TYPE_NOTIFICATION;
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
            } else if (ringtoneType == RingtoneManager.TYPE_ALARM) {
                defaultRingtoneType = RingtoneManager.TYPE_ALARM;
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
            }
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // The pre-R path returns here and never reaches the stream write below; the file
            // already sits at the DATA path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
                ContentResolver contentResolver = context.getContentResolver();
                // Looks up a row by its DATA path so that repeat calls for the same file reuse one
                // row instead of inserting duplicates.
                Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Audio.Media._ID, MediaStore.MediaColumns.TITLE}, MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    long id = cursor.getLong(0);
                    try {
                        // A failed update is ignored and the existing row id is still used to
                        // build the URI.
                        contentResolver.update(uri, values, MediaStore.MediaColumns._ID + "=?", new String[]{String.valueOf(id)});
                    } catch (Exception e) {
                    }
                    newUri = ContentUris.withAppendedId(uri, id);
                    cursor.close();
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    newUri = contentResolver.insert(uri, values);
                }
                // A null insert result means nothing is set and no toast appears.
                if (newUri != null) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, defaultRingtoneType, newUri);
                    showToast("Set Successfully...!!!");
                }
                return;
            }
            // From R on a new row is inserted on every call, even for a file set before.
            newUri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // If the insert or the write fails, the error toast is shown and no default is set.
            try {
                out = context.getContentResolver().openOutputStream(newUri);
                // The whole file is held in memory in one array sized from file.length().
                byte[] bytes = new byte[(int) file.length()];
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                buf.read(bytes, 0, bytes.length);
                buf.close();
                out.write(bytes);
                out.close();
                out.flush();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                    }
                }
            }

            // Unlike the pre-R branch, this passes ringtoneType directly rather than
            // defaultRingtoneType.
            RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, newUri);
            showToast("Set Successfully...!!!");
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Error in setting ...!!!");
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * fileName is a raw resource name, as required by copyRawToMusicDir.
     */
    void setAlarm(String fileName) {
        applyRingtone(RingtoneManager.TYPE_ALARM, fileName);
    }

    void setNotification(String fileName) {
        applyRingtone(RingtoneManager.TYPE_NOTIFICATION, fileName);
    }

    void setRingtone(String fileName) {
        applyRingtone(RingtoneManager.TYPE_RINGTONE, fileName);
    }

}
