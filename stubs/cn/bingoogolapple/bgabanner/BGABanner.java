// Stand-in for BGABanner (cn.bingoogolapple:bga-banner, not served by Maven Central): a frame that
// shows one page at a time (images from resource ids, or views filled by the Adapter) and reports a
// click on the shown page to the Delegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one full-size ImageView per model, shows only the current one and passes a click to the
 * Delegate with that page's model and position. In this stub autoPlayAble and allowUserScrollable
 * are only stored, so pages change only through setCurrentItem, unlike the library's banner, which
 * swipes and auto-plays.
 */
public class BGABanner extends FrameLayout {
    private final List<ImageView> pages = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    private int current;
    private boolean autoPlayAble = true;
    private boolean allowUserScrollable = true;
    private Delegate delegate;
    private Adapter adapter;

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context) {
        super(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        this.allowUserScrollable = allowUserScrollable;
    }

    public void setData(int[] drawableResIds) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < drawableResIds.length; i++) list.add(null);
        setPages(list);
        for (int i = 0; i < drawableResIds.length; i++) pages.get(i).setImageResource(drawableResIds[i]);
    }

    public void setData(List<String> models, List<String> tips) {
        setPages(new ArrayList<Object>(models));
        for (int i = 0; i < pages.size(); i++) {
            if (adapter != null) adapter.fillBannerItem(this, pages.get(i), this.models.get(i), i);
            if (tips != null && i < tips.size()) pages.get(i).setContentDescription(tips.get(i));
        }
    }

    private void setPages(List<Object> list) {
        removeAllViews();
        pages.clear();
        models.clear();
        models.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) delegate.onBannerItemClick(BGABanner.this, pages.get(position), models.get(position), position);
                }
            });
            pages.add(page);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentItem(0);
    }

    /** Shows the page at position (what a swipe or the auto-play timer does). */
    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
    }

    public int getCurrentItem() {
        return current;
    }

    public int getItemCount() {
        return pages.size();
    }
}
