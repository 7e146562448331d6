/*
 * Shows the texts from the s.json asset as swipeable pages, with previous, next and share buttons
 * and a native or banner ad. onCreate sets up the pager with an empty items list. A background
 * thread then reads and parses the asset and posts the pages back to the main thread, which fills
 * items and reveals the bottom bar. The page-change callback keeps currentPage and selectedPage
 * equal to the visible page and asks ApplicationClass for an interstitial at some positions.
 * PageAdapter reads items directly, so items should change only on the main thread, followed by a
 * notify.
 */
package com.mv.telugu.samethalu.telugu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mv.telugu.samethalu.telugu.ads.TemplateView;

import model.Page;

import banner.BannerAdHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * The type Pager activity.
 */
public class PagerActivity extends Activity {
    /**
     * The Pager.
     */
    ViewPager2 pager;
    /**
     * The Loading dialog.
     */
    ProgressDialog loadingDialog;
    /**
     * The Title view.
     */
    TextView titleView;
    /**
     * The Adapter.
     */
    PageAdapter adapter;

    /**
     * The Items.
     */
    ArrayList items;

    /**
     * The Typeface.
     */
    Typeface typeface;

    /**
     * The Current page.
     */
    int currentPage = 0;
    /**
     * Index that the previous and next buttons step from. onPageSelected keeps it equal to
     * currentPage, so swipes and button taps start from the same page.
     */
    int selectedPage = 0;

    /**
     * The Executor.
     */
    ExecutorService executor;

    /**
     * The Main handler.
     */
    Handler mainHandler;

    /**
     * The Previous button.
     */
    Button previousButton;
    /**
     * The Next button.
     */
    Button nextButton;
    /**
     * The Share button.
     */
    Button shareButton;

    /**
     * The App.
     */
    ApplicationClass app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        // The cast succeeds only when the process's Application object is an ApplicationClass. The
        // interstitial slots live there and are shared by every activity.
        app = (ApplicationClass) getApplication();

        // Raw list of Page objects, read by the adapter and by the share and navigation handlers.
        // It stays empty until the background load posts its results.
        items = new ArrayList();


        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(nativeAd);
                        template.setVisibility(View.VISIBLE);
                    }
                }).withAdListener(new AdListener(){
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        new BannerAdHelper(PagerActivity.this,PagerActivity.this).load(findViewById(R.id.adContainer));
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());



        loadingDialog = new ProgressDialog(PagerActivity.this);
        loadingDialog.setMessage("Loading");

        titleView = findViewById(R.id.app_title);
        pager = findViewById(R.id.viewpager);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                selectedPage = position;

                // Shows an interstitial on page 3 and on every multiple of 21 (21, 42, 63 and so
                // on). Position 0 also passes 0 % 21 == 0, so it is excluded explicitly. Position
                // 3 passes only through the first test, since 3 % 21 is 3.
                if((position == 3 || position % 21 == 0) && position != 0){
                    app.showInterstitial(PagerActivity.this);
                }
            }
        });

        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        shareButton = findViewById(R.id.share);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Shares the text of the visible page, using the index onPageSelected last stored.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, ((Page) items.get(currentPage)).getText());
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        typeface = Typeface.createFromAsset(getAssets(), "Ramabhadra.ttf");
        titleView.setTypeface(typeface);

        pager.setPageTransformer(new CompositePageTransformer());
        adapter = new PageAdapter();
        pager.setAdapter(adapter);
        // At this point currentPage is still 0 and the adapter has no items, so this only fixes
        // the starting position.
        pager.setCurrentItem(currentPage);
        // The bottom bar with the navigation and share buttons stays invisible, and so takes no
        // taps, until the pages are in items.
        findViewById(R.id.bottom).setVisibility(View.INVISIBLE);

        // A single background thread reads and parses the asset off the UI thread, and ends when
        // done. Its results are applied on the main thread through mainHandler.
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {

                Page item;
                String json = "";
                final ArrayList loaded = new ArrayList();

                try {
                    InputStream is = getApplicationContext().getAssets().open("s.json");
                    // The buffer is sized from available(), filled by one read and decoded as
                    // UTF-8. On any error json stays empty, the JSONArray constructor below
                    // throws, and no pages are added.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer, "UTF-8");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {

                    // Each array element must be an object with a string field "s". Because the
                    // catch sits outside the loop, a bad element stops parsing but keeps the pages
                    // added before it. They reach items on the main thread, below.

                    JSONArray jsonArray = new JSONArray(json);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        item = new Page();
                        item.setText(jsonArray.getJSONObject(i).getString("s"));
                        loaded.add(item);

                    }
                } catch (Exception e) {
                }

                // The results go to the main thread because the adapter and views may only be
                // touched there. items is replaced in full, even by an empty list, and the bottom
                // bar is shown either way.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            items.clear();
                            items.addAll(loaded);
                            adapter.notifyDataSetChanged();
                            findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                    }
                });

            }
        });
        // shutdown lets the task already submitted run to its end and then stops the thread; the
        // executor accepts no further tasks.
        executor.shutdown();

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPage -= 1;
                // Wraps backwards: with 10 pages, pressing previous on page 0 gives -1, which
                // becomes 9.
                if(selectedPage < 0){
                    selectedPage = items.size() - 1;
                }
                pager.setCurrentItem(selectedPage);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPage += 1;
                // Wraps forwards: with 10 pages, pressing next on page 9 gives 10, which is past
                // index 9, so it becomes 0.
                if(selectedPage > items.size() - 1){
                    selectedPage = 0;
                }
                pager.setCurrentItem(selectedPage);
            }
        });

    }

    /**
     * The type Page adapter.
     */
    public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {


        /**
         * The type Page view holder.
         */
        public class PageViewHolder extends RecyclerView.ViewHolder {
            /**
             * The Question view.
             */
            public TextView questionView;

            /**
             * Instantiates a new Page view holder.
             *
             * @param view the view
             */
            public PageViewHolder(View view) {
                super(view);

                questionView = view.findViewById(R.id.question);
                // Every holder uses the activity's single typeface, which is loaded in onCreate
                // before the adapter is set.
                questionView.setTypeface(typeface);

            }
        }

        /**
         * Instantiates a new Page adapter.
         */
        public PageAdapter() {
        }

        @Override
        public int getItemCount() {
            // Reads items live, so the pager sees a new count only after notifyDataSetChanged in
            // the posted runnable.
            return items.size();
        }

        @Override
        public void onBindViewHolder(PageViewHolder holder, int position) {
            bindPage(holder, position);
        }

        @Override
        public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the pager adds the item view itself. The parent is
            // still passed so the layout's params are resolved against it.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_layout, parent, false);

            return new PageViewHolder(itemView);

        }

        /**
         * Bind page.
         *
         * @param holder   the holder
         * @param position the position
         */
        public void bindPage(PageViewHolder holder, int position) {

            // The loader adds only Page objects to items, so this cast matches what the list
            // holds.
            holder.questionView.setText(((Page) items.get(position)).getText());

        }
    }

}
