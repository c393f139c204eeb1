/*
 * Shows one folder's images in a three-column grid and opens a full-screen viewer for the tapped
 * image. onCreate reads the folder id from the "folderId" extra and then requests the gallery.
 * getResponse keeps only the returned items whose folder id matches that id and hands them to a
 * GalleryAdapter. A tap reaches onItemClick, which stores the position in currentPosition and
 * builds the dialog; the dialog's next and previous buttons move that shared index and load the
 * image at it with Picasso. galleryImageList is both the adapter's data and the viewer's source,
 * so currentPosition must always index into it.
 */
package com.tech.individual.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.tech.individual.R;
import com.tech.individual.adapter.GalleryAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.GalleryModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {

    private CommonAsyncTask asyncTask;
    SharePreferenceClass prefs;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;

    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Unfiltered items from the last successful reply.
     */
    private ArrayList<GalleryModel.Data> replyImageList;
    /**
     * Items whose folder id matches folderId; grid positions and viewer positions both index into
     * this list.
     */
    private ArrayList<GalleryModel.Data> galleryImageList;
    /**
     * Stays null if the extra is missing; then String.equalsIgnoreCase(null) returns false for
     * every item, and the screen shows "No Image Found".
     */
    private String folderId;
    /**
     * Index of the image shown in the viewer; onItemClick sets it and the next and previous
     * buttons change it.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        asyncTask = new CommonAsyncTask(this);
        prefs = new SharePreferenceClass(this);
        replyImageList = new ArrayList<>();
        galleryImageList = new ArrayList<>();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Gallery");
        // Any error while reading the extras is printed and ignored, which leaves folderId unset.
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getString("folderId") != null) {
                    folderId = getIntent().getExtras().getString("folderId");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after folderId is read, so the request carries the folder id from the intent.
        getGalleryImage();
    }

    private void getGalleryImage() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // getResponse casts every reply to GalleryModel and does not check this "gallery" tag.
            asyncTask.getGalleryImage(folderId, "gallery");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void getResponse(Object response, Object serviceName) {
        GalleryModel galleryModel = (GalleryModel) response;

        // A response value of "1", in any letter case, counts as success; any other value shows
        // the server's message.
        if (galleryModel.getResponse().equalsIgnoreCase("1")) {
            // If the server sends no data, replyImageList keeps its earlier value, which is
            // empty on the first reply.
            if (galleryModel.getData() != null)
                replyImageList = galleryModel.getData();
            if (replyImageList.size() != 0) {
                // Keeps an item only if its folder id equals folderId, ignoring case; for example,
                // with folderId "7" and items in folders "7", "3" and "7", two images reach the
                // grid.
                for (int i = 0; i < replyImageList.size(); i++) {
                    if (replyImageList.get(i).getFolder_id().equalsIgnoreCase(folderId)) {
                        galleryImageList.add(replyImageList.get(i));
                    }
                }
                // An empty reply and a reply with no items in this folder both end in the same "No
                // Image Found" text.
                if (galleryImageList.size() != 0) {
                    recyclerviewCommon.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteColor));
                    // Three columns, scrolling vertically.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
                    recyclerviewCommon.setLayoutManager(gridLayoutManager);
                    recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                    // The activity is passed as the listener, so a tapped grid cell calls
                    // onItemClick with its position.
                    GalleryAdapter galleryAdapter = new GalleryAdapter(this, galleryImageList, this);
                    recyclerviewCommon.setAdapter(galleryAdapter);
                    tvNodata.setVisibility(View.GONE);
                    recyclerviewCommon.setVisibility(View.VISIBLE);
                } else {
                    tvNodata.setText("No Image Found");
                    tvNodata.setVisibility(View.VISIBLE);
                    recyclerviewCommon.setVisibility(View.GONE);
                }
            } else {
                tvNodata.setText("No Image Found");
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, galleryModel.getMsg(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onItemClick(int position) {
        // photoDialog takes no parameter and reads the position from this field, so it must be set
        // before the call.
        currentPosition = position;
        photoDialog();

    }

    @Override
    public void onItemClickReply(int position) {

    }

    public void photoDialog() {
        //--display popup
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_gallery_image_view);
        dialog.setCancelable(true);
        PhotoView photoView = dialog.findViewById(R.id.photoViewer);
        ImageView close = dialog.findViewById(R.id.imgClose);
        ImageView imgNext = dialog.findViewById(R.id.imgNext);
        ImageView imgPrev = dialog.findViewById(R.id.imgPrev);
        TextView txt_no_of_photos = dialog.findViewById(R.id.txt_no_of_photos);
        // Taken once per dialog; the counter and both button rules compare against it. For
        // example, with 5 images and a tap on position 4, the counter reads "5 / 5" and next is
        // hidden.
        int size = galleryImageList.size();
        txt_no_of_photos.setText((currentPosition + 1) + " / " + size);
        // Hides "next" on the last image and "prev" on the first, which keeps currentPosition
        // within 0 to size - 1 while the buttons are used.
        if (size == currentPosition + 1) {
            imgNext.setVisibility(View.GONE);
        }
        if (currentPosition == 0) {
            imgPrev.setVisibility(View.GONE);
        }

        // Next moves forward and then recomputes both buttons; going from index 0 to 1 in a list
        // of 3 shows "2 / 3" and makes prev visible again.
        imgNext.setOnClickListener(v -> {
            currentPosition = currentPosition + 1;
            if (size == currentPosition + 1) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
            txt_no_of_photos.setText((currentPosition + 1) + " / " + size);
            if (currentPosition == 0) {
                imgPrev.setVisibility(View.GONE);
            } else {
                imgPrev.setVisibility(View.VISIBLE);
            }
            // The image URL is a fixed base address followed by the item's name.
            Picasso.get().load("https://school.example/" + galleryImageList.get(currentPosition).getName()).into(photoView);
        });

        // Prev mirrors next; going from index 1 to 0 in a list of 3 hides prev, keeps next and
        // shows "1 / 3".
        imgPrev.setOnClickListener(v -> {
            currentPosition = currentPosition - 1;
            if (size == currentPosition + 1) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
            txt_no_of_photos.setText((currentPosition + 1) + " / " + size);
            if (currentPosition == 0) {
                imgPrev.setVisibility(View.GONE);
            } else {
                imgPrev.setVisibility(View.VISIBLE);
            }
            // This load, unlike the other two, shows the gallery drawable while loading and if
            // loading fails.
            Picasso.get().load("https://school.example/" + galleryImageList.get(currentPosition).getName())
                    .placeholder(R.drawable.nav_gallery)
                    .error(R.drawable.nav_gallery)
                    .into(photoView);

        });
        // Loads the tapped image when the dialog opens; the button handlers load every later
        // image.
        Picasso.get().load("https://school.example/" + galleryImageList.get(currentPosition).getName()).into(photoView);
        // Makes the dialog window transparent so only the layout's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        close.setOnClickListener(v -> dialog.dismiss());
        // Sizes the dialog window to the display's full width and height in pixels, and centres
        // it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        dialog.getWindow().setLayout(deviceWidth, deviceHeight);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing when the screen is destroyed.
        asyncTask.dismissProgressDialog();
    }

}
