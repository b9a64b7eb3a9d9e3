/*
 * Activity for choosing and downloading a country's Wi-Fi data. onCreate shows the saved country
 * code, wires up the list and the sliding drawer, and requests the country list; confirming a
 * country in CountryItemDialogBuilder calls loadCountry. checkDownloadStatus shows a loading
 * dialog, then either dismisses it when a download is already running or calls startDownload.
 * startDownload enqueues downloadUri with DownloadManager, opens the drawer and starts polling
 * through pollHandler one second later. Fields are package-visible, and the dialog builders read
 * and set them directly.
 */
package net.norvito.waifoai;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;

public class country extends AppCompatActivity {
    ListView listView;

    Toolbar toolbar;

    /**
     * Must be set before startDownload, which builds the DownloadManager request from it.
     */
    Uri downloadUri;
    String downloadFolder;
    String downloadFileName;
    /**
     * Set from the chosen list item on confirmation and used as the download title.
     */
    String selectedName;

    DownloadManager downloadManager;
    /**
     * Matches only this activity's enqueued download, and only while it is running.
     */
    DownloadManager.Query downloadQuery;
    long downloadId;

    ProgressBar progressBar;
    TextView loadingText;
    TextView percentText;
    TextView closeButton;
    DialogFragment progressDialog;
    RelativeLayout topLayout;
    TextView downCountryText;

    // Declaring our sliding drawer.
    MultipleOrientationSlidingDrawer drawer;

    /**
     * Starts true and is set true again each time a download is enqueued.
     */
    boolean polling = true;

    int selectedIndex;

    ArrayList<CountryItem> countries = new ArrayList<CountryItem>();
    CountryAdapter adapter;

    /**
     * Both handlers are given this activity so they can reach its views and fields.
     */
    Handler pollHandler = new DownloadProgressHandler(this);

    Handler downloadHandler = new ConvertProgressHandler(this);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-as-up arrow, closes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);

        topLayout = (RelativeLayout) findViewById(R.id.top);
        downCountryText = (TextView) findViewById(R.id.down_country);
        // getString must not return null here. An empty code hides the top layout; otherwise the
        // layout shows the code.
        String countryCode = PrefsUtils.getString(this, AppConstants.COUNTRY_CODE_KEY);

        if (countryCode.equals(""))
        {
            topLayout.setVisibility(View.GONE);
        }
        else
        {
            topLayout.setVisibility(View.VISIBLE);
            downCountryText.setText(countryCode);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        listView = (ListView) findViewById(R.id.listView);
        drawer = (MultipleOrientationSlidingDrawer)findViewById(R.id.sliding_drawer);
        // The progress bar, close button and percent label are looked up from the drawer's root
        // view.
        View drawerRoot = drawer.getRootView();
        progressBar = (ProgressBar)drawerRoot.findViewById(R.id.progressBar);
        closeButton = (TextView)drawerRoot.findViewById(R.id.close);
        percentText = (TextView)drawerRoot.findViewById(R.id.per);
        adapter = new CountryAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new CountryItemClickListener(this));
        closeButton.setOnClickListener(new CountryClearListener(this));

        // The list is requested every time the activity is created.
        loadCountryList();
    }

    public void loadCountryList() {
        // Adds a Volley request to the shared queue; the URL comes from WapleJniManager, and
        // results go to the listener classes given here.
        RequestQueueHolder.getRequestQueue().add(
                new CountryListRequest(this, Request.Method.GET, WapleJniManager.getCountryList(this),
                        new CountryListListener(this),
                        new CountryListErrorListener(this)));
    }

    public void loadCountry(String countryName) {
        RequestQueueHolder.getRequestQueue().add(
                new CountryTextRequest(this, Request.Method.GET, WapleJniManager.getCountry(this),
                        new CountryUrlListener(this),
                        new CountryUrlErrorListener(this),
                        countryName));
    }

    //Check Download Status, if there are running downloads. If not, start downloading.
    public void checkDownloadStatus() {
        // The loading dialog is shown before the check; a running download dismisses it again.
        showProgressDialog();
        // Only successful or running downloads are matched, and only the first row's status is
        // examined.
        DownloadManager dm = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        if (query!=null) {
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL|DownloadManager.STATUS_RUNNING);
        }

        Cursor c = dm.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch(status) {
                case DownloadManager.STATUS_RUNNING: {
                    ToastHelper.getInstance(this).showToast(getString(R.string.down_isrunning));
                    // Dismisses the dialog shown above and clears the field.
                    progressDialog.dismiss();
                    progressDialog = null;
                    break;
                }

                case DownloadManager.STATUS_SUCCESSFUL: {
                    startDownload();
                    break;
                }
            }
        }
        else {
            // No matching download, so the download starts at once.
            startDownload();
        }
        c.close();

    }

    public void startDownload() {

        // AppConstants.dbConverted is a process-wide flag; once it is set here, later calls only
        // show a toast until something resets it.
        if (AppConstants.dbConverted)
        {
            ToastHelper.getInstance(this).showToast(getString(R.string.service_isrunning));
            return;
        }
        else
            AppConstants.dbConverted = true;

        drawer.open();

        // Any earlier country database file is removed before the new download.
        if(isFileExists())
        {
            deleteFile();
        }

        downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setDescription("鹿游游");
        request.setTitle(selectedName + " Wifi");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Country_DB");
        // Downloads are allowed over both mobile data and Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        downloadId = downloadManager.enqueue(request);

        downloadQuery = new DownloadManager.Query();
        downloadQuery.setFilterById(downloadId);
        downloadQuery.setFilterByStatus(DownloadManager.STATUS_RUNNING);

        polling = true;

        // The first progress poll is scheduled one second after the download is enqueued.
        pollHandler.sendEmptyMessageDelayed(0, 1000);

    }

    public boolean isFileExists() {
        // Same path as deleteFile: the external storage root plus the two AppConstants folder
        // parts.
        File file = new File (Environment.getExternalStorageDirectory().getAbsolutePath() + AppConstants.FILE_FOLDER + AppConstants.COUNTRY_DB_FOLDER);
        return file.exists();
    }

    public boolean deleteFile() {
        File file = new File (Environment.getExternalStorageDirectory().getAbsolutePath() + AppConstants.FILE_FOLDER + AppConstants.COUNTRY_DB_FOLDER);
        return file.delete();
    }

    public void showProgressDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Dialog.Builder b = new LoadingDialogBuilder(this, R.style.SimpleDialogLight);

        b.title("下载");
        progressDialog = DialogFragment.newInstance(b);
        // Not cancelable, so it stays until code dismisses it through progressDialog, as
        // checkDownloadStatus does for a running download.
        progressDialog.setCancelable(false);
        progressDialog.show(ft, null);
    }

}
