/*
 * Runs the editor screen that lays the chosen verse text over the chosen picture and lets the user
 * restyle that text before sharing. The text comes from the static Utils.selected_shayri and the
 * picture from Utils.selectedimage. The inner adapters and the seek-bar listeners all write to
 * shared activity fields: textColor, borderColor, shadowColor, borderProgress and shadowProgress.
 * Each change re-applies the text and its effect to tvName from those fields. A bottom bar toggles
 * one tool panel at a time. "Done" snapshots rlImage into the static constant.bmpMain, then leaves
 * for ShareActivity, through an interstitial when online, and finishes this screen.
 */
package com.example.shayrionphoto.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.shayrionphoto.Adapter.FontAdapter;
import com.example.shayrionphoto.Constant.CustomTextView;
import com.example.shayrionphoto.Constant.MultiTouchListener;
import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.Constant.constant;
import com.example.shayrionphoto.ModelClass.ColorModel;
import com.example.shayrionphoto.ModelClass.ColorModelBelow;
import com.example.shayrionphoto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Inner adapters are non-static inner classes, so their click handlers read and write this
 * activity's fields and views directly.
 */
public class ShayriEditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Current outline width taken straight from seekBorder progress. It is 1 until the bar first
     * moves. A value of 0 is stroked with textColor instead of borderColor, so the outline blends
     * into the text.
     */
    float borderProgress = 1;
    LinearLayout llAddCake;
    List<Drawable> bDayStickers = new ArrayList<>();
    List<Drawable> cakeStickers = new ArrayList<>();
    RelativeLayout rlAddText, rlAddFont, rlAddShadow, rlAddBorder, rlAddColor, rlAddFontStyle;
    String name = "";
    ImageView ivMain, ivText, ivFont, ivShadow, ivBorder, ivColor, ivFontStyle, ivBlur, ivClose, ivDone;
    TextView tvText, tvFont, tvShadow, tvBorder, tvColor, tvFontStyle;
    /**
     * Half of seekShadow's progress, using integer division. It is passed as the first argument of
     * addOuterShadow both here and by the shadow colour list, so changing colour keeps the current
     * size. It is 2 until the bar first moves.
     */
    int shadowProgress = 2;
    SeekBar seekFont, seekShadow, seekBorder;
    CustomTextView tvName;
    Animation animation;
    RecyclerView recyclerFont,recyclerView;
    RecyclerView recyclerCake,recyclerBorder, recyclerShadow,circlerecyclerView;
    HorizontalAdapter adapter;
    HorizontalCircleAdapter circleAdapter;
    public RelativeLayout rlImage;
    ArrayList<ColorModelBelow> SelectColors;
    ArrayList<ColorModel> al_font = new ArrayList<>();
    EditText etName;
    /**
     * These colours are re-read on every re-apply from the seek bars and colour lists. onCreate
     * starts all three at R.color.black.
     */
    int shadowColor,borderColor,textColor;
    ConnectionDetector connectionDetector;
    RelativeLayout.LayoutParams mMainviewParams;
    ArrayList<ColorModel> colors;
    /**
     * Static, so it outlives this activity instance. It is -1 until the first shade circle is
     * clicked and is set to 1 from then on. HorizontalCircleAdapter shows a selection tick only
     * when it is 1.
     */
    public static int shadePicked = -1;
    /**
     * Indexed by position in the list HSVColors builds before removal, so its order and length
     * must match that list. An entry equal to "remove" drops the colour at that index instead of
     * naming it.
     */
    public static String[] colorNames = {"Red","Maroon","Yellow","Olive", "Lime","Green", "Cyan","Teal","Blue","Navy", "Magenta","Purple","remove","remove","Orange", "Silver","Gray","White"};



    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws once
        // content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shayri_edit);

        connectionDetector = new ConnectionDetector(ShayriEditActivity.this);
        // If the shared ad name matches the Facebook interstitial constant, that ad is shown on
        // entry. The name is then overwritten, so the show depends on whatever set adname before
        // this screen opened.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }
        bindBanner();

        // Local copy of the shared verse text. ivDone later writes the edited text back to
        // Utils.selected_shayri, which every re-apply reads.
        name = Utils.selected_shayri;

        // One animation instance, replayed on circlerecyclerView each time the shade strip is
        // rebuilt.
        animation = AnimationUtils.loadAnimation(ShayriEditActivity.this, R.anim.slide_in_left_w);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.ivCakeBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAddCake.setVisibility(View.GONE);
            }
        });

        recyclerFont = findViewById(R.id.recyclerFont);

        recyclerView = findViewById(R.id.recyclerView);
        circlerecyclerView = findViewById(R.id.circlerecyclerView);

        recyclerBorder = findViewById(R.id.recyclerBorder);
        recyclerShadow = findViewById(R.id.recyclerShadow);
        ivMain = findViewById(R.id.ivMain);
        ivText = findViewById(R.id.ivText);
        ivFont = findViewById(R.id.ivFont);
        ivShadow = findViewById(R.id.ivShadow);
        ivBorder = findViewById(R.id.ivBorder);
        ivColor = findViewById(R.id.ivColor);
        ivFontStyle = findViewById(R.id.ivFontStyle);
        tvName = findViewById(R.id.tvName);
        tvText = findViewById(R.id.tvText);
        tvFont = findViewById(R.id.tvFont);
        tvShadow = findViewById(R.id.tvShadow);
        tvBorder = findViewById(R.id.tvBorder);
        tvColor = findViewById(R.id.tvColor);
        tvFontStyle = findViewById(R.id.tvFontStyle);
        rlImage = findViewById(R.id.rlImage);
        rlAddText = findViewById(R.id.rlAddText);
        rlAddFont = findViewById(R.id.rlAddFont);
        rlAddColor = findViewById(R.id.rlAddColor);
        rlAddFontStyle = findViewById(R.id.rlAddFontStyle);
        rlAddShadow = findViewById(R.id.rlAddShadow);
        rlAddBorder = findViewById(R.id.rlAddBorder);
        llAddCake = findViewById(R.id.llAddCake);
        ivClose = findViewById(R.id.ivClose);
        ivDone = findViewById(R.id.ivDone);
        etName = findViewById(R.id.etName);
        seekFont = findViewById(R.id.seekFont);
        seekShadow = findViewById(R.id.seekShadow);
        seekBorder = findViewById(R.id.seekBorder);

        // Every bottom-bar item and the edit panel's close and done buttons go to the single
        // onClick(View) switch below.
        findViewById(R.id.rlDone).setOnClickListener(this);

        findViewById(R.id.llText).setOnClickListener(this);
        findViewById(R.id.llFont).setOnClickListener(this);
        findViewById(R.id.llColor).setOnClickListener(this);
        findViewById(R.id.llFontStyle).setOnClickListener(this);
        findViewById(R.id.llShadow).setOnClickListener(this);
        findViewById(R.id.llBorder).setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivDone.setOnClickListener(this);

        shadowColor = getResources().getColor(R.color.black);
        borderColor = getResources().getColor(R.color.black);
        textColor = getResources().getColor(R.color.black);

        // Starts with the Color tab highlighted (black) and Font Style dimmed (txt_light), the
        // same state the llColor branch sets. The colour sub-panel is therefore the one shown
        // first.
        ivColor.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_ATOP);
        ivFontStyle.setColorFilter(getResources().getColor(R.color.txt_light), android.graphics.PorterDuff.Mode.SRC_ATOP);
        tvColor.setTextColor(getResources().getColor(R.color.black));
        tvFontStyle.setTextColor(getResources().getColor(R.color.txt_light));

        tvName.setOnTouchListener(new MultiTouchListener(ivMain, false));

        recyclerView.setLayoutManager(new LinearLayoutManager(ShayriEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        circlerecyclerView.setLayoutManager(new LinearLayoutManager(ShayriEditActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // The border and shadow lists share the colour array constant.COLORS. Their click handlers
        // read items[position] and update borderColor or shadowColor.
        recyclerBorder.setLayoutManager(new LinearLayoutManager(ShayriEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerBorder.setHasFixedSize(true);
        recyclerBorder.setAdapter(new BordercolorRecyclerAdapter(ShayriEditActivity.this, constant.COLORS));

        recyclerShadow.setLayoutManager(new LinearLayoutManager(ShayriEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerShadow.setHasFixedSize(true);
        recyclerShadow.setAdapter(new ShadowcolorRecyclerAdapter(ShayriEditActivity.this, constant.COLORS));

        // The preview label and the edit box start with the same text. Edits in etName reach
        // tvName only when ivDone is pressed.
        tvName.setText(Utils.selected_shayri);
        etName.setText(Utils.selected_shayri);

        // The memory cache is skipped and the disk cache is set to NONE, so the picture is fetched
        // fresh every time this screen opens. Both listener callbacks return false, which lets
        // Glide go on with its normal handling and set the drawable into ivMain itself.
        Glide.with(ShayriEditActivity.this)
                .load(Utils.selectedimage)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivMain);


        // getColors fills the main palette. The shade strip gets its adapter later, on the first
        // bind of palette position 0.
        getColors();
        addFont();

        seekFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Opacity follows the bar proportionally. With a max of 100, progress 25 gives
                // alpha 0.25, and progress 0 makes the text invisible.
                tvName.setAlpha(i / (float) seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Progress 7 gives a shadow value of 3 and progress 1 gives 0. Old shadows are
                // cleared first so each move replaces the shadow rather than stacking another.
                shadowProgress = i / 2;
                tvName.clearOuterShadows();
                tvName.setText(Utils.selected_shayri);
                tvName.addOuterShadow(shadowProgress, 0f, 3f, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                borderProgress = i;

                tvName.setText(Utils.selected_shayri);
                // When the bar reaches 0 the stroke is drawn with the text colour, so no
                // contrasting border shows. Any other value uses borderColor at that width, for
                // example progress 4 gives a width of 4.
                if(borderProgress == 0.0)
                {
                    tvName.setStroke(borderProgress, textColor);
                }
                else
                {
                    tvName.setStroke(borderProgress, borderColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void bindBanner() {
        RelativeLayout adcontainer = findViewById(R.id.BannerContainer);
        // The banner count for this screen is copied into the shared All_Banner_Data field before
        // Banner_11 is created with it.
        All_Banner_Data.ads_count_BANNER = Click_advertise.editimage_banner;
        new Banner_11(0, ShayriEditActivity.this, adcontainer, All_Banner_Data.ads_count_BANNER);

    }

    /**
     * Waits one second, then on the next pre-draw of ivMain sets rlImage to ivMain's measured
     * width and height. This makes the saved area match the displayed picture.
     */
    void setScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivMain.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first, so the resize happens on one
                                // frame only and not on every redraw.
                                ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                                rlImage.requestLayout();
                                rlImage.getLayoutParams().width = ivMain.getMeasuredWidth();
                                rlImage.getLayoutParams().height = ivMain.getMeasuredHeight();
                                return true;
                            }
                        });
            }
        }, 1000);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Close hides the text panel and discards typing: etName's content is not copied
            // anywhere.
            case R.id.ivClose:
                Utils.hideKeyboard(ShayriEditActivity.this);
                rlAddText.setVisibility(View.GONE);
                break;

            // Commits the edit. The typed text becomes Utils.selected_shayri, and the seek-bar and
            // colour handlers re-set that text before applying effects, so later changes keep the
            // new wording.
            case R.id.ivDone:
                Utils.hideKeyboard(ShayriEditActivity.this);
                rlAddText.setVisibility(View.GONE);
                name = etName.getText().toString();
                Utils.selected_shayri = name;
                tvName.setText(Utils.selected_shayri);
                break;

            case R.id.llText:

                // The keyboard is requested and etName focused even when this click closes the
                // panel.
                Utils.showKeyboard(ShayriEditActivity.this);
                etName.requestFocus();
                // setIconColor and setTextColor highlight their first argument and dim the other
                // three, so the clicked tool is always passed first.
                setIconColor(ivText, ivFont, ivShadow, ivBorder);
                setTextColor(tvText, tvFont, tvShadow, tvBorder);

                // Each tool button toggles its own panel, then hides the cake panel and the other
                // three tool panels. After any such click at most one of the four is open.
                if (rlAddText.getVisibility() == LinearLayout.VISIBLE) {
                    rlAddText.setVisibility(View.GONE);
                } else {
                    rlAddText.setVisibility(View.VISIBLE);
                }
                llAddCake.setVisibility(View.GONE);
                rlAddFont.setVisibility(View.GONE);
                rlAddShadow.setVisibility(View.GONE);
                rlAddBorder.setVisibility(View.GONE);
                break;

            case R.id.llFont:

                setIconColor(ivFont, ivText, ivShadow, ivBorder);
                setTextColor(tvFont, tvText, tvShadow, tvBorder);
                if (rlAddFont.getVisibility() == LinearLayout.VISIBLE) {
                    rlAddFont.setVisibility(View.GONE);
                } else {
                    rlAddFont.setVisibility(View.VISIBLE);
                }
                llAddCake.setVisibility(View.GONE);
                rlAddText.setVisibility(View.GONE);
                rlAddShadow.setVisibility(View.GONE);
                rlAddBorder.setVisibility(View.GONE);
                break;

            case R.id.llShadow:

                setIconColor(ivShadow, ivFont, ivText, ivBorder);
                setTextColor(tvShadow, tvFont, tvText, tvBorder);
                if (rlAddShadow.getVisibility() == LinearLayout.VISIBLE) {
                    rlAddShadow.setVisibility(View.GONE);
                } else {
                    rlAddShadow.setVisibility(View.VISIBLE);
                }
                llAddCake.setVisibility(View.GONE);
                rlAddFont.setVisibility(View.GONE);
                rlAddText.setVisibility(View.GONE);
                rlAddBorder.setVisibility(View.GONE);
                break;

            case R.id.llBorder:

                setIconColor(ivBorder, ivFont, ivText, ivShadow);
                setTextColor(tvBorder, tvFont, tvText, tvShadow);
                if (rlAddBorder.getVisibility() == LinearLayout.VISIBLE) {
                    rlAddBorder.setVisibility(View.GONE);
                } else {
                    rlAddBorder.setVisibility(View.VISIBLE);
                }
                llAddCake.setVisibility(View.GONE);
                rlAddFont.setVisibility(View.GONE);
                rlAddText.setVisibility(View.GONE);
                rlAddShadow.setVisibility(View.GONE);
                break;

            // Switches the inner sub-panel to colour choice and swaps the highlight between the
            // Color and Font Style tabs. It is not a toggle: rlAddColor is always made visible.
            case R.id.llColor:
                ivColor.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_ATOP);
                ivFontStyle.setColorFilter(getResources().getColor(R.color.txt_light), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvColor.setTextColor(getResources().getColor(R.color.black));
                tvFontStyle.setTextColor(getResources().getColor(R.color.txt_light));
                rlAddColor.setVisibility(View.VISIBLE);
                rlAddFontStyle.setVisibility(View.GONE);
                break;

            case R.id.llFontStyle:
                ivFontStyle.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_ATOP);
                ivColor.setColorFilter(getResources().getColor(R.color.txt_light), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvFontStyle.setTextColor(getResources().getColor(R.color.black));
                tvColor.setTextColor(getResources().getColor(R.color.txt_light));
                rlAddColor.setVisibility(View.GONE);
                rlAddFontStyle.setVisibility(View.VISIBLE);
                break;

            // Panels are hidden before the snapshot so only the picture and text are captured.
            case R.id.rlDone:
                constant.Clear_GlideCaches(ShayriEditActivity.this);
                llAddCake.setVisibility(View.GONE);
                rlAddText.setVisibility(View.GONE);
                rlAddFont.setVisibility(View.GONE);
                rlAddShadow.setVisibility(View.GONE);
                rlAddBorder.setVisibility(View.GONE);
                try {
                    // The drawing cache must be enabled before getDrawingCache can return the
                    // rendered rlImage. The bitmap made from it is kept in the static
                    // constant.bmpMain only when it is non-null.
                    rlImage.setDrawingCacheEnabled(true);
                    Bitmap croppedImage = Bitmap.createBitmap(rlImage.getDrawingCache());
                    if (croppedImage != null) {
                        constant.bmpMain = croppedImage;
                    }

                    // The cache is switched off again after one second instead of at once.
                    // Out-of-memory and other failures during capture are caught and printed, and
                    // the flow still moves on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rlImage.setDrawingCacheEnabled(false);
                        }
                    }, 1000);

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The interstitial count for this screen is stored in the shared field before
                // AdShowQue reads it.
                All_Banner_Data.ads_count_Inter = Click_advertise.editimage_inter;
                if (connectionDetector.isConnectingToInternet()) {
                    // Online, the move to ShareActivity is handed to AdShowQue along with the
                    // target class. Offline, it is started directly.
                    Intertial_44.AdShowQue(0, ShayriEditActivity.this, this, ShareActivity.class, "", All_Banner_Data.ads_count_Inter);
                } else {
                    Intent intent = new Intent(ShayriEditActivity.this, ShareActivity.class);
                    // The intent is started only if some activity resolves it.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                // This screen finishes on both paths, so pressing back from ShareActivity does not
                // return here.
                finish();

                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //================= Add Color Function Start ====================================================================

    public void getColors() {

        // The palette list is stored in the colors field that HorizontalAdapter indexes on every
        // bind and click.
        colors = HSVColors();
        adapter = new HorizontalAdapter(colors);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Fills al_font with 15 asset font file names, then binds them to recyclerFont. The list is
     * cleared first so a repeated call does not duplicate entries.
     */
    public void addFont() {
        al_font.clear();
        al_font.add(new ColorModel("b2.ttf"));
        al_font.add(new ColorModel("b5.ttf"));
        al_font.add(new ColorModel("b6.ttf"));
        al_font.add(new ColorModel("b7.ttf"));
        al_font.add(new ColorModel("b8.ttf"));
        al_font.add(new ColorModel("b9.ttf"));
        al_font.add(new ColorModel("b10.ttf"));
        al_font.add(new ColorModel("b11.ttf"));
        al_font.add(new ColorModel("b12.ttf"));
        al_font.add(new ColorModel("b13.ttf"));
        al_font.add(new ColorModel("b14.ttf"));
        al_font.add(new ColorModel("b15.ttf"));
        al_font.add(new ColorModel("b17.ttf"));
        al_font.add(new ColorModel("b19.otf"));
        al_font.add(new ColorModel("b20.ttf"));


        FontAdapter adapter = new FontAdapter(ShayriEditActivity.this, al_font, new FontAdapter.AdapterCallback() {
            @Override
            public void onItemClicked(int position) {
                // The clicked name is loaded with Typeface.createFromAsset on each click. The file
                // must exist in the app's assets under exactly this name.
                tvName.setTypeface(Typeface.createFromAsset(getAssets(), al_font.get(position).getFontname()));
            }
        });

        recyclerFont.setHasFixedSize(true);
        recyclerFont.setLayoutManager(new LinearLayoutManager(ShayriEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerFont.setAdapter(adapter);
    }

    /**
     * Builds the main palette. Hues 0 to 360 in 60-degree steps each add a full-value and a
     * half-value colour, then four fixed colours are appended. The list order must stay in step
     * with colorNames.
     */
    public static ArrayList<ColorModel> HSVColors() {

        ArrayList<ColorModel> dataList = new ArrayList<>();

        for (int i = 0; i <= 360; i += 60) {

            ColorModel colorModel = new ColorModel();
            colorModel.setHue(i);
            colorModel.setSaturation(1);
            colorModel.setValue(1);
            colorModel.setColor(HSVColor(i, 1.0f, 1.0f));
            colorModel.setColorname("Blues");
            dataList.add(colorModel);


            colorModel = new ColorModel();
            colorModel.setHue(i);
            colorModel.setSaturation(1);
            colorModel.setValue(50);
            colorModel.setColor(HSVColor(i, 1.0f, 0.5f));
            colorModel.setColorname("Blues");
            dataList.add(colorModel);
        }

        ColorModel colorModel = new ColorModel();
        colorModel.setHue(33);
        colorModel.setSaturation(1);
        colorModel.setValue(1);
        colorModel.setColor(HSVColor(33f, 1.0f, 1.0f));
        colorModel.setColorname("Orange");

        dataList.add(colorModel);


        colorModel = new ColorModel();
        colorModel.setHue(0);
        colorModel.setSaturation(0);
        colorModel.setValue(50);
        colorModel.setColor(HSVColor(0f, 0.0f, 0.75f));
        colorModel.setColorname("Silver");
        dataList.add(colorModel);

        colorModel = new ColorModel();
        colorModel.setHue(0);
        colorModel.setSaturation(0);
        colorModel.setValue(50);
        colorModel.setColor(HSVColor(0f, 0.0f, 0.5f));
        colorModel.setColorname("Gray");
        dataList.add(colorModel);

        colorModel = new ColorModel();
        colorModel.setHue(0);
        colorModel.setSaturation(0);
        colorModel.setValue(0);
        colorModel.setColor(HSVColor(0f, 0.0f, 0f));
        colorModel.setColorname("Blues");
        dataList.add(colorModel);


        List<Integer> removePosition = new ArrayList<>();
        // Names are applied by index, so colorNames must have at least dataList.size() entries. Here
        // that is 18: 7 hues times 2, plus 4 fixed entries. Entries 12 and 13 are the hue-360 pair,
        // which gives the same colours as hue 0 and is tagged "remove".
        for(int i=0;i<dataList.size();i++)
        {
            if(colorNames[i].equalsIgnoreCase("remove"))
            {
                removePosition.add(i);
            }
            else
            {
                dataList.get(i).setColorname(colorNames[i]);
            }
        }
        for(int i=0;i<removePosition.size();i++)
        {
            // Each earlier removal shifts the later positions down by one.
            dataList.remove(removePosition.get(i).intValue() - i);
        }

        // With 18 entries built and the two "remove" entries dropped, the returned palette has 16
        // colours.
        return dataList;
    }

    /**
     * Thin wrapper over Color.HSVToColor. Hue is in degrees, and saturation and value run from 0
     * to 1; the result is always fully opaque. For example, HSVColor(0, 1, 1) gives opaque red,
     * 0xFFFF0000.
     */
    public static int HSVColor(float H, float S, float V) {
        return Color.HSVToColor(new float[]{H, S, V});
    }


    /**
     * Binds the main palette as a horizontal row of swatches. A click sets the text colour and
     * rebuilds the shade strip below from that colour.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView image, image1;

            MyViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                image1 = view.findViewById(R.id.image1);
                image1.setVisibility(View.GONE);

                image.setVisibility(View.VISIBLE);

            }
        }

        HorizontalAdapter(ArrayList<ColorModel> colors) {
            // Stores the given list in the activity's colors field, which getColors already set to
            // the same list. Item count and click lookups both read that field.
            ShayriEditActivity.this.colors = colors;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.horizontal_item_view, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // The first bind of position 0 fills the shade strip from the first palette colour;
            // rebinds while scrolling keep the strip of the colour picked since.
            if (position == 0 && circleAdapter == null) {

                SelectColors = getColorShades(colors.get(position).getColor());

                circleAdapter = new HorizontalCircleAdapter(SelectColors);
                circlerecyclerView.setAdapter(circleAdapter);
                circlerecyclerView.startAnimation(animation);

            }

            ColorModel color = colors.get(position);
            holder.image.setTag(position);
            // The swatch's background must be a GradientDrawable, or this cast throws. Its fill is
            // set to the palette colour.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.image.getBackground();
            gradientDrawable.setColor(color.getColor());


            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read from the view's tag at click time, set during the
                    // latest bind, so recycled views report the item they currently show.
                    int pos = (int) v.getTag();

                    textColor = colors.get(pos).getColor();

                    tvName.setTextColor(colors.get(pos).getColor());
                    // A new shade list starts with every item unselected, so no tick shows on the
                    // rebuilt strip until a shade is clicked.
                    SelectColors = getColorShades(colors.get(pos).getColor());
                    circleAdapter = new HorizontalCircleAdapter(SelectColors);
                    circlerecyclerView.setAdapter(circleAdapter);
                    circlerecyclerView.startAnimation(animation);
                    circleAdapter.notifyDataSetChanged();

                }


            });

        }

        @Override
        public int getItemCount() {
            return colors.size();
        }
    }

    /**
     * Shows eleven lighter and darker shades of the current palette colour as circles. Clicking
     * one sets it as the text colour and marks it selected.
     */
    public class HorizontalCircleAdapter extends RecyclerView.Adapter<HorizontalCircleAdapter.MyViewHolder> {


        String shade = "no";
        private ArrayList<ColorModelBelow> colors;
        private ArrayList<Shader> colorsG;


        HorizontalCircleAdapter(ArrayList<ColorModelBelow> colors) {
            this.colors = colors;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item_view, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // shade starts as "no", which selects the colors list. Binding and the item count
            // below both branch on it.
            if (shade.equalsIgnoreCase("no")) {

                if (colors.get(position).isSelected()) {
                    // The tick is shown only once a shade has been picked (shadePicked == 1) and this
                    // item is flagged.
                    if (shadePicked == 1) {
                        holder.image_select.setVisibility(View.VISIBLE);
                    } else {
                        holder.image_select.setVisibility(View.GONE);

                    }
                } else {
                    holder.image_select.setVisibility(View.GONE);

                }

                int color = colors.get(position).getColor();

                holder.image1.setTag(position);
                GradientDrawable gradientDrawable = (GradientDrawable) holder.image1.getBackground();
                // Each circle gets a 2-pixel black outline so very light shades stay visible
                // against the background.
                gradientDrawable.setStroke(2, getResources().getColor(R.color.black));
                gradientDrawable.setColor(color);


                holder.image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = (int) v.getTag();
                        // Marking shadePicked here allows ticks to show on this and every later
                        // strip.
                        shadePicked = 1;
                        textColor = colors.get(pos).getColor();

                        tvName.setTextColor(colors.get(pos).getColor());
                        // All flags are cleared before one is set, so at most one shade is
                        // selected at a time.
                        for (int i = 0; i < colors.size(); i++) {

                            if (colors.get(i).isSelected()) {
                                colors.get(i).setSelected(false);
                            }
                        }

                        colors.get(pos).setSelected(true);
                        // A full rebind is needed so the previously ticked circle loses its tick
                        // as well as the new one gaining it.
                        notifyDataSetChanged();

                    }


                });
            }


        }

        @Override
        public int getItemCount() {
            if (shade.equalsIgnoreCase("no")) {
                return colors.size();
            } else {
                return colorsG.size();
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView image, image1, image_select;
            RelativeLayout circleLayout;

            MyViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                image1 = view.findViewById(R.id.image1);
                image_select = view.findViewById(R.id.image_select);
                circleLayout = view.findViewById(R.id.circleLayout);

                image.setVisibility(View.GONE);
                image1.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Returns 11 shades of the given colour. The first six have positive factors (0.90 down to
     * 0.166), which move toward white. The last five have negative factors, which move toward
     * black. Every item starts unselected.
     */
    private ArrayList<ColorModelBelow> getColorShades(@ColorInt final int color) {
        ArrayList<ColorModelBelow> dataList = new ArrayList<>();
        ColorModelBelow colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, 0.90));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, 0.70));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, 0.50));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, 0.333));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, 0.233));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, 0.166));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, -0.166));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, -0.125));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, -0.325));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, -0.525));
        colors.setSelected(false);

        dataList.add(colors);

        colors = new ColorModelBelow();
        colors.setColor(shadeColor(color, -0.50));
        colors.setSelected(false);

        dataList.add(colors);

        return dataList;
    }

    /**
     * Moves each RGB channel a fraction of the way toward white when percentage is positive, or
     * toward black when it is negative, and keeps the alpha. For a grey of 128 per channel, 0.5
     * gives 128 + round(127 × 0.5) = 192, and -0.5 gives 128 + round(-128 × 0.5) = 64.
     */
    private int shadeColor(@ColorInt final int color, double percentage) {
        // The packed RGB value with alpha stripped.
        long R = 0xFFFFFF & color;
        // The sign picks the target (255 or 0) and the factor's magnitude. A percentage of exactly
        // 0 targets black with factor 0, which returns the colour unchanged.
        boolean t = percentage > 0;
        double p = t ? 255 : 0, P = t ? percentage : -percentage;
        // Shift binds tighter than the mask, so g is (R >> 8) & 0xFF. r needs no mask because R
        // holds only 24 bits.
        long r = R >> 16, g = R >> 8 & 0x00FF, b = R & 0x0000FF;
        int A = Color.alpha(color);
        return Color.argb(
                A,
                (int) (r + Math.round((p - r) * P)),
                (int) (g + Math.round((p - g) * P)),
                (int) (b + Math.round((p - b) * P))
        );
    }

    /**
     * Border colour list: each item shows a colour from the array it was given. A click stores
     * that colour as borderColor and re-applies the outline at the current width.
     */
    public class BordercolorRecyclerAdapter extends RecyclerView.Adapter<BordercolorRecyclerAdapter.RecyclerViewHolder> {
        private LayoutInflater layoutInflater;
        private Context context;
        private int items[];

        public BordercolorRecyclerAdapter(Context applicationcontext, int[] items) {
            layoutInflater = LayoutInflater.from(applicationcontext);
            this.context = applicationcontext;
            this.items = items;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.colorlistitem, parent, false);
            return new RecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

            holder.cardColor.setCardBackgroundColor(items[position]);

            holder.cardfont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The same zero-width rule as the border seek bar applies. Choosing a colour
                    // while the width is 0 still strokes with textColor, and the chosen colour
                    // shows once the bar is moved above 0.
                    borderColor = items[position];
                    tvName.setText(Utils.selected_shayri);
                    if(borderProgress == 0.0)
                    {
                        tvName.setStroke(borderProgress, textColor);
                    }
                    else
                    {
                        tvName.setStroke(borderProgress, borderColor);
                   }

                }
            });

        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        class RecyclerViewHolder extends RecyclerView.ViewHolder {
            CardView cardfont, cardColor;

            private RecyclerViewHolder(View itemView) {
                super(itemView);
                cardfont = itemView.findViewById(R.id.cardfont);
                cardColor = itemView.findViewById(R.id.cardColor);
            }
        }
    }

    /**
     * Shadow colour list: same layout and item shape as the border list, but a click replaces the
     * text's outer shadow instead.
     */
    public class ShadowcolorRecyclerAdapter extends RecyclerView.Adapter<ShadowcolorRecyclerAdapter.RecyclerViewHolder> {
        private LayoutInflater layoutInflater;
        private Context context;
        private int items[];

        public ShadowcolorRecyclerAdapter(Context applicationcontext, int[] items) {
            layoutInflater = LayoutInflater.from(applicationcontext);
            this.context = applicationcontext;
            this.items = items;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.colorlistitem, parent, false);
            return new RecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

            holder.cardColor.setCardBackgroundColor(items[position]);

            holder.cardfont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The shadow is cleared before adding, so picking colours one after another
                    // leaves only the last one. It is drawn at the current shadowProgress size.
                    shadowColor = items[position];
                    tvName.clearOuterShadows();
                    tvName.setText(Utils.selected_shayri);
                    tvName.addOuterShadow(shadowProgress, 0f, 3f, shadowColor);

                }
            });

        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        class RecyclerViewHolder extends RecyclerView.ViewHolder {
            CardView cardfont, cardColor;

            private RecyclerViewHolder(View itemView) {
                super(itemView);
                cardfont = itemView.findViewById(R.id.cardfont);
                cardColor = itemView.findViewById(R.id.cardColor);
            }
        }
    }

    /**
     * The first view gets the highlight colour grey1 and the other three get txt_dark. Callers
     * pass the selected tool's icon first.
     */
    @TargetApi(21)
    public void setIconColor(ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
        iv1.setColorFilter(getResources().getColor(R.color.grey1), android.graphics.PorterDuff.Mode.SRC_ATOP);
        iv2.setColorFilter(getResources().getColor(R.color.txt_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
        iv3.setColorFilter(getResources().getColor(R.color.txt_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
        iv4.setColorFilter(getResources().getColor(R.color.txt_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Same highlight rule as setIconColor, applied to the four tool labels.
     */
    public void setTextColor(TextView iv1, TextView iv2, TextView iv3, TextView iv4) {
        iv1.setTextColor(getResources().getColor(R.color.grey1));
        iv2.setTextColor(getResources().getColor(R.color.txt_dark));
        iv3.setTextColor(getResources().getColor(R.color.txt_dark));
        iv4.setTextColor(getResources().getColor(R.color.txt_dark));
    }


    /**
     * Asks before leaving instead of going back at once. The dialog is not cancelable, so back or
     * an outside tap does not dismiss it. Yes finishes this screen and No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Are you sure you want " + "Discard" + " this Picture?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }


                })


                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();


                    }

                })
                .create();

        // Button colours are set in onShow because AlertDialog creates its buttons only when it is
        // shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_dark));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.txt_dark));
            }
        });
        dialog.show();
    }


    /**
     * Sizes rlImage to the bitmap's pixel size, then shows the bitmap in ivMain. A bitmap larger
     * than the screen makes the container larger too.
     */
    private void setup(Bitmap bitmap) {
        rlImage.getLayoutParams().width = bitmap.getWidth();
        rlImage.getLayoutParams().height = bitmap.getHeight();
        rlImage.postInvalidate();
        rlImage.requestLayout();

        ivMain.setImageBitmap(bitmap);
    }

    /**
     * Resizes rlImage to a preset aspect ratio based on screen width. Ratio 0 and any unlisted
     * value give a square. With a width of 1080, ratio 2 gives 720 by 1080 and ratio 8 gives 771
     * by 1080, because integer division truncates.
     */
    public void setRatio(int ratio) {
        ivMain.setScaleType(ImageView.ScaleType.CENTER_CROP);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        mMainviewParams = (RelativeLayout.LayoutParams) rlImage.getLayoutParams();
        // Square is set before the switch and acts as the default for ratios not listed below.
        mMainviewParams.height = width;
        mMainviewParams.width = width;

        switch (ratio) {
            case 0:
                mMainviewParams.width = width;
                mMainviewParams.height = width;
                break;
            case 1:
                mMainviewParams.width = width;
                mMainviewParams.height = width * 2 / 3;
                break;
            case 2:
                mMainviewParams.width = 2 * width / 3;
                mMainviewParams.height = width;
                break;
            case 3:
                mMainviewParams.width = width;
                mMainviewParams.height = 3 * width / 4;
                break;

            case 4:
                mMainviewParams.width = 3 * width / 4;
                mMainviewParams.height = width;
                break;

            case 5:
                mMainviewParams.width = width;
                mMainviewParams.height = width / 2;
                break;

            case 6:
                mMainviewParams.width = width / 2;
                mMainviewParams.height = width;
                break;

            case 7:
                mMainviewParams.width = width * 4 / 5;
                mMainviewParams.height = width;
                break;
            case 8:
                mMainviewParams.width = width * 5 / 7;
                mMainviewParams.height = width;
                break;

            case 9:
                mMainviewParams.width = width;
                mMainviewParams.height = width * 5 / 7;
                break;
        }

        // The changed params are set back on rlImage so the new size is taken up on the next
        // layout pass.
        rlImage.setLayoutParams(mMainviewParams);
        rlImage.invalidate();

    }

    /**
     * Scales height to keep the w:h ratio at the target width. For w = 4000, h = 3000 and
     * targetWidth = 1080 it returns 810. targetHeight is ignored. The math is float, so w = 0
     * gives Infinity or NaN rather than an exception.
     */
    private float heightForWidth(int w, int h, float targetWidth, float targetHeight) {
        return targetWidth * h / w;
    }

    /**
     * The inverse of heightForWidth: for w = 4000, h = 3000 and targetHeight = 810 it returns
     * 1080. targetWidth is ignored, and h = 0 gives Infinity or NaN.
     */
    private float widthForHeight(int w, int h, float targetWidth, float targetHeight) {
        return targetHeight * w / h;
    }

}
