/*
 * Shows the bitmap held in constant.bmpMain and, when one of four share icons is tapped, writes it
 * to a PNG file on external storage and sends it with an ACTION_SEND intent. onClick stores which
 * icon was tapped in task ("1" to "4") and then starts SaveImageTask; if the storage permissions
 * are missing, it requests them with code 102 instead, and onRequestPermissionsResult starts the
 * task once they are granted. The task writes the file off the main thread and passes its path to
 * onPostExecute, which builds a FileProvider URI and opens the share chooser for the stored
 * target.
 */
package com.example.shayrionphoto.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.shayrionphoto.Constant.MyProgressDialog;
import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.Constant.constant;
import com.example.shayrionphoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivShow;
    /**
     * Static, and set from constant.bmpMain in onCreate; SaveImageTask compresses whatever this
     * holds when it runs.
     */
    public static Bitmap bitmap;
    /**
     * Set by doInBackground to the written PNG and read again by onPostExecute for the media scan
     * and the FileProvider URI, so both steps use the same file.
     */
    File savedImage;

    String file = "";

    String fileName = "";

    /**
     * Share target set in onClick: "1" to "3" each restrict the intent to one fixed app package,
     * and "4" leaves it open to any app. onPostExecute reads it, and it keeps the last tapped
     * value.
     */
    String task = "";
    String[] PERMISSIONS;
    Uri outputFileUri;
    ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, because window features must be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);

        cd = new ConnectionDetector(this);

        // A pending interstitial is shown only when adname equals Fb_Inter; setting adname to "b"
        // makes this check fail on later screens until adname changes.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        bindBanner();

        PERMISSIONS = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // A denial of request 101 only shows a toast; nothing is saved for this code.
        if (!Utils.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 101 );
        }
        ivShow=findViewById(R.id.ivShow);
        bitmap = constant.bmpMain;
        ivShow.setImageBitmap(bitmap);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.ivWhatsapp).setOnClickListener(this);
        findViewById(R.id.ivInsta).setOnClickListener(this);
        findViewById(R.id.ivFb).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.ivShow).setOnClickListener(this);
    }

    private void bindBanner() {
        RelativeLayout rl_c_ad = findViewById(R.id.BannerContainer);
        // The count from share_banner is written to the shared static field, and that same value
        // is passed to Banner_11.
        All_Banner_Data.ads_count_BANNER = Click_advertise.share_banner;
        new Banner_11(0,this, rl_c_ad, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onClick(View view) {
        // Each share case sets task before saving or requesting permission, so a save started
        // later from onRequestPermissionsResult uses the same target. ivShow is also routed here
        // but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.ivWhatsapp:
                task = "1";
                if (Utils.hasPermissions(this, PERMISSIONS)) {
                    new SaveImageTask().execute();
                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 102);
                }
                break;
            case R.id.ivInsta:
                task = "2";
                if (Utils.hasPermissions(this, PERMISSIONS)) {
                    new SaveImageTask().execute();
                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 102);
                }
                break;
            case R.id.ivFb:
                task = "3";
                if (Utils.hasPermissions(this, PERMISSIONS)) {
                    new SaveImageTask().execute();
                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 102);
                }
                break;
            case R.id.ivShare:
                task = "4";
                if (Utils.hasPermissions(this, PERMISSIONS)) {
                    new SaveImageTask().execute();
                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 102);
                }
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 101:
                // Only grantResults[0] is checked, which is WRITE_EXTERNAL_STORAGE, the first
                // entry in PERMISSIONS. An empty array, as from a cancelled request, counts as a
                // denial.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {}
                else
                {
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;
            case 102:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {
                    // Resumes the share that was blocked in onClick, using the task value stored
                    // there.
                    new SaveImageTask().execute();
                }
                else
                {
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    class SaveImageTask extends AsyncTask<String, String, String>
    {
        public void onPreExecute()
        {
            super.onPreExecute();
            // The dialog is dismissed at the start of onPostExecute on both success and failure.
            MyProgressDialog.show(ShareActivity.this, "Please wait...", "Save Image");
        }

        public String doInBackground(String... args)
        {
            try
            {
                // The folder name comes from a string resource under the external storage root.
                // The result of mkdirs is ignored (it is false when the folder already exists),
                // and a real failure shows up when the output stream below fails to open.
                File myDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.folder));
                myDirectory.mkdirs();
                // Names look like IMG plus eight date digits, an underscore, six time digits and
                // ".png"; two saves in the same second get the same name, and the later write
                // replaces the earlier file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                savedImage = new File(myDirectory, "IMG" + timeStamp + ".png");
                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream out = new FileOutputStream(savedImage))
                {
                    // PNG is lossless, so the quality value of 100 is ignored by the compressor.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    // The saved file's path tells onPostExecute that the write succeeded.
                    return savedImage.toString();
                }
                catch(Exception e)
                {
                    // This inner catch covers write failures and the outer one covers directory
                    // setup; both fall through to the null return.
                    e.printStackTrace();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // null: the file was not written, so onPostExecute shares nothing.
            return null;
        }
        @SuppressLint("WrongConstant")
        public void onPostExecute(String savedPath)
        {
            MyProgressDialog.dismiss();
            // On a failed save, the activity stays open and shows a toast instead of sharing.
            if (savedPath == null)
            {
                Toast.makeText(ShareActivity.this, "Image could not be saved", Toast.LENGTH_LONG).show();
                return;
            }
            // The activity is finished first; the share intents below are still launched from this
            // instance.
            ShareActivity.this.finish();
            // The scan registers the new file with the media store; the completion callback is
            // empty, so its result is not used.
            MediaScannerConnection.scanFile(ShareActivity.this, new String[] { savedImage.toString() }, null, new MediaScannerConnection.OnScanCompletedListener()
            {
                public void onScanCompleted(String path, Uri uri)
                {

                }
            });
            // The authority is the package name plus ".provider" and must match the app's declared
            // FileProvider; getUriForFile throws IllegalArgumentException if the file lies outside
            // the paths that provider exposes.
            outputFileUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    getApplicationContext()
                            .getPackageName() + ".provider",
                    savedImage);
            if (task.equals("1"))
            {
                // Target "1" is the only one that also adds EXTRA_TEXT, a store listing URL built
                // from this app's package name. With setPackage, an ActivityNotFoundException
                // means that app is not installed, which the catch reports in a toast.
                Intent sendIntent1 = new Intent(Intent.ACTION_SEND);
                sendIntent1.setType("image/*");
                sendIntent1.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                sendIntent1.setPackage("com.whatsapp");
                String TEXT = "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent1.putExtra(Intent.EXTRA_TEXT, TEXT);
                // This flag lets the receiving app read the content URI, which it could not open
                // otherwise.
                sendIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sendIntent1, "Share Image"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (task.equals("2"))
            {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                sendIntent.setPackage("com.instagram.android");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sendIntent, "Share Image"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (task.equals("3"))
            {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                sendIntent.setPackage("com.facebook.katana");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sendIntent, "Share Image"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (task.equals("4"))
            {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sendIntent, "Share Image"));
            }

        }
    }

}
