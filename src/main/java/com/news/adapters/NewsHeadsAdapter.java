/*
 * Feeds a RecyclerView with news headlines interleaved with native ads. The headline list doubles
 * as the row map: a null entry marks a reserved ad row, placed by setAd at position 3 and then
 * every 16 rows, and getItemViewType, onBindViewHolder and getIdsList all rely on that layout.
 * addNews either appends a page or prepends fresh items, while setAd and clearAd rebuild the null
 * slots. Static binding adapters fill a headline row's image, source, date and read background.
 * Tapping a row opens the article screen with the ids of all headlines.
 */
package com.news.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.news.App;
import com.news.R;
import com.news.activity.ArticleActivity;
import com.news.activity.SettingsActivity;
import com.news.database.Article;
import com.news.database.NewsHead;
import com.news.databinding.NewsHeadItemBinding;
import com.news.utils.AppUtils;
import com.news.utils.ThemeUtil;
import com.news.view.AppTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class NewsHeadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ad slot i sits at POSITION_AD_1 + POSITION_AD_STEP * i, giving adapter positions 3, 19, 35
     * and so on.
     */
    private static final int POSITION_AD_1 = 3;
    private static final int POSITION_AD_STEP = 16;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int CONTENT_TYPE = 11;
    private static final int AD_TYPE = 12;
    private Context context;
    /**
     * Headlines in display order, with null entries as ad slots, so an index here equals an
     * adapter position.
     */
    private ArrayList<NewsHead> newsHeadItems;
    /**
     * Besides receiving onAdShown, a non-null listener is what lets getItemViewType report any row
     * as an ad.
     */
    private AdListener adListener;
    /**
     * Loaded ads in arrival order; ad i is shown in slot i.
     */
    private List<Object> nativeAds;

    public NewsHeadsAdapter(Context context) {
        this.context = context;
        newsHeadItems = new ArrayList<>();
        nativeAds = new ArrayList<>();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * With an empty list or refreshPage set, every incoming item is appended; otherwise the
     * incoming items are taken as newest-first and prepended.
     */
    public void addNews(ArrayList<NewsHead> newsHeadItems, boolean refreshPage) {
        if (this.newsHeadItems.isEmpty() || refreshPage) {
            for (NewsHead newsHeadItem : newsHeadItems) {
                this.newsHeadItems.add(newsHeadItem);
                // One insert notification per item keeps RecyclerView in step with the growing
                // list.
                notifyItemInserted(this.newsHeadItems.size() - 1);
            }
        } else if (this.newsHeadItems.isEmpty()) {
            return;
        } else {
            // Ad slots are dropped before prepending, since getId below would otherwise be called
            // on a null slot; they return only on a later setAd call.
            if (this.newsHeadItems.removeAll(Collections.singleton(null))) {
                notifyDataSetChanged();
            }

            // Prepend new items until the first one that is already in the list
            for (int i = 0; i < newsHeadItems.size(); i++) {
                NewsHead newsHeadItem = newsHeadItems.get(i);
                boolean isUnique = true;
                for (NewsHead existingHeadItem : this.newsHeadItems) {
                    // Example: existing ids [9, 8] and incoming [11, 10, 9, 7]. 11 goes to index 0
                    // and 10 to index 1, then 9 matches and the method returns, so 7 is never
                    // added.
                    if (existingHeadItem.getId().equals(newsHeadItem.getId())) {
                        isUnique = false;
                        break;
                    }
                }

                if (isUnique) {
                    this.newsHeadItems.add(i, newsHeadItem);
                    notifyItemInserted(i);
                } else {
                    return;
                }
            }
        }
    }

    public void setAd(Object ad) {
        // Ads accumulate, and each call rebuilds every slot rather than adding just one.
        nativeAds.add(ad);

        // Stripping all slots first lets the loop reinsert them at their target positions without
        // doubling them.
        newsHeadItems.removeAll(Collections.singleton(null));

        // A null entry reserves the list slot of each ad
        int position = 0;
        for (int i = 0; i < nativeAds.size(); i++) {
            position = POSITION_AD_1 + POSITION_AD_STEP * i;
            // Slots are inserted in ascending order, so each target index already counts the slots
            // before it. A slot is reserved only when the list reaches past it: with 2 ads and 10
            // headlines only slot 3 is added, and the second ad gets no row until setAd runs again
            // on a longer list.
            if (newsHeadItems.size() > position) {
                newsHeadItems.add(position, null);
            }
        }

        // Slots move every row after them, so the whole list is refreshed; position is 0 only if
        // the loop did not run.
        if (position > 0) {
            notifyDataSetChanged();
        }
    }

    public void clearAd() {
        // Dropping the ads and their slots together keeps every null slot paired with a loaded ad.
        nativeAds.clear();
        newsHeadItems.removeAll(Collections.singleton(null));
        notifyDataSetChanged();
    }

    public void clearList() {
        // No notify call is made here, so the caller has to refresh the view before RecyclerView
        // reads the list again.
        newsHeadItems.clear();
    }

    public Long getLatesElementTimeStamp() {
        // Reads updated_at from the last entry, or returns 0 when the list is empty. The last
        // entry is a headline, because setAd inserts slots only below the current size.
        if (getItemCount() > 0)
            return newsHeadItems.get(getItemCount() - 1).getUpdated_at();

        return 0L;
    }

    public Long getIdForFirstItem() {
        // Index 0 is never an ad slot, since the first slot is at 3.
        return newsHeadItems.size() > 0 ? newsHeadItems.get(0).getId() : 0L;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder;
        // Ad rows get a bare container that onBindViewHolder fills; every other type uses the
        // data-bound headline layout.
        if (viewType == AD_TYPE) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout, parent, false);
            viewHolder = new ViewHolderAd(adView);
        } else {
            NewsHeadItemBinding binding = NewsHeadItemBinding.inflate(layoutInflater, parent, false);
            viewHolder = new NewsHeadViewHolder(binding.getRoot());
        }
        return viewHolder;


    }

    public class NewsHeadViewHolder extends RecyclerView.ViewHolder {
        NewsHeadItemBinding binding;

        public NewsHeadViewHolder(View itemView) {
            super(itemView);
            // The binding is taken from the inflated root so that onBindViewHolder can set the
            // head for each row.
            binding = DataBindingUtil.bind(itemView);

            binding.tvNewsHeadTitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's view type rather than the position matches the layout that
        // onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case CONTENT_TYPE:
                NewsHeadViewHolder viewHolder = (NewsHeadViewHolder) holder;
                // The headline is captured as final, so both click listeners open the item that
                // was bound at this moment.
                final NewsHead newsHead = newsHeadItems.get(position);

                viewHolder.binding.setHead(newsHead);

                viewHolder.binding.ivNewsHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openNews(newsHead.getId());
                    }
                });

                viewHolder.binding.llNewsHeadMainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openNews(newsHead.getId());
                    }
                });
                break;

            case AD_TYPE:
                // Inverts the slot formula: position 19 gives (19 - 3) / 16 = 1, the second ad.
                int adIndex = (position - POSITION_AD_1) / POSITION_AD_STEP;
                if (nativeAds != null) {
                    if (nativeAds.size() > adIndex) {
                        ViewHolderAd adHolder = (ViewHolderAd) holder;
                        Object ad = nativeAds.get(adIndex);

                        if (ad instanceof UnifiedNativeAd) {
                            final UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) ad;
                            // Ads with media content get the card layout with a MediaView, and the
                            // others get the compact banner layout.
                            if (unifiedNativeAd.getMediaContent() != null) {
                                showAdMobCardAd(adHolder.container, unifiedNativeAd);
                            } else {
                                showAdMobAd(adHolder.container, unifiedNativeAd);
                            }
                        }
                        // The pre-increment turns the index into a count, so the listener is told
                        // only when the newest ad is bound. For example, with 2 ads, binding index
                        // 1 gives 2 == 2.
                        if (adListener != null && nativeAds.size() == ++adIndex) {
                            adListener.onAdShown(ad);
                        }
                    }
                }
                break;
        }
    }

    private void openNews(Long id) {
        // The context must be an Activity, because it is cast below to start the screen for a
        // result.
        Intent intent = new Intent(context, ArticleActivity.class);
        // The id list skips ad slots, so its indices follow headline order rather than adapter
        // positions, while KEY_NEWS_ID is sent as a Long.
        intent.putIntegerArrayListExtra("KEY_NEWS_IDS_LIST", getIdsList());
        intent.putExtra("KEY_NEWS_ID", id);
        ((Activity) context).startActivityForResult(intent, SettingsActivity.REQUEST_SETTINGS);
    }

    private void showAdMobCardAd(FrameLayout container, UnifiedNativeAd unifiedNativeAd) {
        // The holder is recycled, so any ad view shown earlier is removed before the new one is
        // added.
        container.removeAllViews();


        LinearLayout unifiedNativeAdLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ad_admob_native_card, container, false);

        UnifiedNativeAdView adView = unifiedNativeAdLayout.findViewById(R.id.unifiedNativeAdView);
        TextView nativeAdTitle = unifiedNativeAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = unifiedNativeAdLayout.findViewById(R.id.native_ad_social_context);
        CardView nativeAdSponsoredLabelContainer = unifiedNativeAdLayout.findViewById(R.id.native_ad_sponsored_label_container);
        TextView nativeAdSponsoredLabel = unifiedNativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        ImageView nativeAdIcon = unifiedNativeAdLayout.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = unifiedNativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        // The media view is looked up inside the ad view and registered before setNativeAd.
        MediaView mediaView = adView.findViewById(R.id.native_ad_media);

        if (mediaView != null) {
            adView.setMediaView(mediaView);
            // When an ImageView child is added to the media view, it is cropped to fill and its
            // height is capped at the screen width in pixels, so it is never taller than the
            // screen is wide.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View view, View view1) {
                    if (view1 instanceof ImageView) {
                        ImageView imageView = (ImageView) view1;

                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                        imageView.setMaxHeight(displayMetrics.widthPixels);
                    }
                }

                @Override
                public void onChildViewRemoved(View view, View view1) {

                }
            });
        }

        // Set the Text
        if (unifiedNativeAd.getHeadline() != null) {
            // Each asset view is registered with the ad view only when the ad supplies that asset.
            // Missing text is blanked, and a missing call-to-action or icon is hidden.
            nativeAdTitle.setText(unifiedNativeAd.getHeadline());
            adView.setHeadlineView(nativeAdTitle);
        } else
            nativeAdTitle.setText("");

        if (unifiedNativeAd.getBody() != null) {
            nativeAdSocialContext.setText(unifiedNativeAd.getBody());
            adView.setBodyView(nativeAdSocialContext);
        } else
            nativeAdSocialContext.setText("");

        if (unifiedNativeAd.getCallToAction() != null) {
            nativeAdCallToAction.setVisibility(View.VISIBLE);
            nativeAdCallToAction.setText(unifiedNativeAd.getCallToAction());
            adView.setCallToActionView(nativeAdCallToAction);
        } else
            nativeAdCallToAction.setVisibility(View.GONE);

        if (unifiedNativeAd.getIcon() != null) {
            nativeAdIcon.setVisibility(View.VISIBLE);
            nativeAdIcon.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.setIconView(nativeAdIcon);
        } else
            nativeAdIcon.setVisibility(View.GONE);

        // The sponsored label is tinted with the theme's main text colour and its card with the
        // cell background colour, so both follow the current theme.
        SpannableString nativeAdSponsoredSpanLabel = new SpannableString(context.getString(R.string.sponsored));
        nativeAdSponsoredSpanLabel.setSpan(new ForegroundColorSpan(ThemeUtil.getTextMainColor()), 0, nativeAdSponsoredSpanLabel.length(), 0);

        nativeAdSponsoredLabel.setText(nativeAdSponsoredSpanLabel);
        nativeAdSponsoredLabelContainer.setCardBackgroundColor(ThemeUtil.getCellBackgroundColor());

        // setNativeAd runs after all asset views are registered, and the filled layout is attached
        // to the container last.
        adView.setNativeAd(unifiedNativeAd);
        container.addView(unifiedNativeAdLayout);
    }

    /**
     * Compact layout without media.
     */
    private void showAdMobAd(FrameLayout container, UnifiedNativeAd unifiedNativeAd) {
        // Same steps as showAdMobCardAd minus the media view: clear the recycled container,
        // inflate, fill and register the assets, then attach.
        container.removeAllViews();


        LinearLayout unifiedNativeAdLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ad_admob_native_banner, container, false);

        UnifiedNativeAdView adView = unifiedNativeAdLayout.findViewById(R.id.unifiedNativeAdView);

        TextView nativeAdTitle = unifiedNativeAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = unifiedNativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdSponsoredLabel = unifiedNativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        CardView nativeAdSponsoredLabelContainer = unifiedNativeAdLayout.findViewById(R.id.native_ad_sponsored_label_container);
        ImageView nativeAdIcon = unifiedNativeAdLayout.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = unifiedNativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        if (unifiedNativeAd.getHeadline() != null) {
            nativeAdTitle.setText(unifiedNativeAd.getHeadline());
            adView.setHeadlineView(nativeAdTitle);
        } else
            nativeAdTitle.setText("");

        if (unifiedNativeAd.getBody() != null) {
            nativeAdSocialContext.setText(unifiedNativeAd.getBody());
            adView.setBodyView(nativeAdSocialContext);
        } else
            nativeAdSocialContext.setText("");

        if (unifiedNativeAd.getCallToAction() != null) {
            nativeAdCallToAction.setVisibility(View.VISIBLE);
            nativeAdCallToAction.setText(unifiedNativeAd.getCallToAction());
            adView.setCallToActionView(nativeAdCallToAction);
        } else
            nativeAdCallToAction.setVisibility(View.GONE);

        if (unifiedNativeAd.getIcon() != null) {
            nativeAdIcon.setVisibility(View.VISIBLE);
            nativeAdIcon.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.setIconView(nativeAdIcon);
        } else
            nativeAdIcon.setVisibility(View.GONE);

        SpannableString nativeAdSponsoredSpanLabel = new SpannableString(context.getString(R.string.sponsored));
        nativeAdSponsoredSpanLabel.setSpan(new ForegroundColorSpan(ThemeUtil.getTextMainColor()), 0, nativeAdSponsoredSpanLabel.length(), 0);

        nativeAdSponsoredLabel.setText(nativeAdSponsoredSpanLabel);
        nativeAdSponsoredLabelContainer.setCardBackgroundColor(ThemeUtil.getCellBackgroundColor());

        adView.setNativeAd(unifiedNativeAd);
        container.addView(unifiedNativeAdLayout);
    }

    @BindingAdapter("set_head_image")
    public static void loadImage(ImageView imageView, NewsHead item) {
        // Returns without touching the image when item is null, or later when neither URL passes
        // AppUtils.isUrlValid.
        if (item == null)
            return;

        // The corner radius comes from news_image_radius, with a margin of 0.
        RoundedCornersTransformation transformation =
                new RoundedCornersTransformation(imageView.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.news_image_radius), 0);

        // The thumbnail is used first, and the feed logo is the fallback.
        if (AppUtils.isUrlValid(item.getThumbnail())) {
            Picasso.with(imageView.getContext())
                    .load(item.getThumbnail())
                    .transform(transformation)
                    .into(imageView);
        } else if(item.getFeed() != null && AppUtils.isUrlValid(item.getFeed().getLogo_url())){
            Picasso.with(imageView.getContext())
                    .load(item.getFeed().getLogo_url())
                    .transform(transformation)
                    .into(imageView);
        }
    }

    @BindingAdapter("set_source")
    public static void setSource(AppTextView atv, String source) {
        // A null source leaves the view's current text unchanged.
        if (source == null)
            return;

        SpannableString sourceSpan = new SpannableString(source);
        sourceSpan.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, sourceSpan.length(), 0);
        atv.setText(sourceSpan);
    }

    @BindingAdapter("set_date")
    public static void setDate(AppTextView atv, Long date) {
        if (date == null)
            return;

        // The timestamp is formatted by AppUtils.getModifiedDateForNewsHead and tinted with the
        // same date colour as the source.
        SpannableString dateSpan = new SpannableString(AppUtils.getModifiedDateForNewsHead(atv.getContext(), date));
        dateSpan.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, dateSpan.length(), 0);
        atv.setText(dateSpan);
    }

    @BindingAdapter("set_bg")
    public static void setBg(LinearLayout layout, NewsHead newsHead) {
        if (newsHead == null)
            return;

        // A database lookup runs on every bind of a headline row.
        Article article = App.instance().getDatabaseManager().getArticleById(newsHead.getId());

        // is_red is a nullable Boolean, so both null checks guard the unboxing. Only a true value
        // selects the selected-cell colour; otherwise colour 0 clears the background.
        if (article != null && article.getIs_red() != null && article.getIs_red()) {
            layout.setBackgroundColor(ThemeUtil.getCellSelectedBackgroundColor());
        } else
            layout.setBackgroundColor(0);
    }

    private ArrayList<Integer> getIdsList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (NewsHead item : newsHeadItems) {
            // Ad slots are skipped, so list indices differ from adapter positions past slot 3.
            if (item != null) {
                // The Long id is unboxed and narrowed to int, so ids outside the int range wrap.
                list.add((int) (long) item.getId());
            }
        }
        return list;
    }


    @Override
    public int getItemCount() {
        return newsHeadItems.size();
    }

    /**
     * Ad rows appear only while an ad listener is set and only for reserved slots with a loaded ad.
     */
    @Override
    public int getItemViewType(int position) {
        // Position 3 is also covered by the general test below. For positions under 3 the
        // remainder is negative, so they never match. Position 35 gives (35 - 3) / 16 = 2 with
        // remainder 0, so it is an ad row only when at least 3 ads are loaded.
        if (adListener != null && newsHeadItems.get(position) == null) {
            if (nativeAds.size() > 0 && position == POSITION_AD_1)
                return AD_TYPE;

            if (nativeAds.size() > (position - POSITION_AD_1) / POSITION_AD_STEP &&
                    (position - POSITION_AD_1) % POSITION_AD_STEP == 0) {
                return AD_TYPE;
            }
        }

        return CONTENT_TYPE;
    }

    public class ViewHolderAd extends RecyclerView.ViewHolder {
        /**
         * The frame that the show methods clear and refill on each bind.
         */
        FrameLayout container;

        public ViewHolderAd(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
        }
    }

    /**
     * Called from onBindViewHolder with the newest loaded ad when its row is bound.
     */
    public interface AdListener {
        void onAdShown(Object ad);
    }
}
