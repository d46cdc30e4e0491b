/*
 * Sets item spacing and draws debug lines for a RecyclerView, with behaviour chosen by the kind
 * set at construction. For kinds 0 and 1, getItemOffsets finds the view's adapter position in the
 * ItemsAdapter held in source and tests item classes against the Class array held in content,
 * giving either a 1-pixel bottom offset or none; other kinds defer to ListDecoration. onDraw acts
 * only for kind 2, casting source to a Paint and content to a list of KeylineEntry and drawing one
 * line per entry. Both methods cast source and content by kind, so the constructor that filled
 * them decides which casts hold.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.about.Recommendation;
import com.google.android.material.carousel.CarouselLayoutManager;

import app.dialog.handlers.ExtensionItem;
import app.dialog.handlers.ExtensionSubItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import about.AboutEntry;

import lists.ItemsAdapter;

import me.galriZo.R;

import recycler.BaseViewHolder;
import recycler.ListDecoration;

import carousel.KeylineEntry;
import carousel.OrientationDelegate;

import graphics.ColorBlender;

public final class CarouselDecoration extends ListDecoration {
    // 0 and 1: list dividers over the adapter in source; 2: carousel debug keylines
    public final int kind;
    public final Object source;
    public final Object content;

    /**
     * Kind 1 pairs the adapter with AboutEntry and Recommendation; every other kind, including 0,
     * uses ExtensionItem and ExtensionSubItem.
     */
    public CarouselDecoration(ItemsAdapter wrappedAdapter, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.content = new Class[]{AboutEntry.class, Recommendation.class};
                this.source = wrappedAdapter;
                return;
            default:
                this.content = new Class[]{ExtensionItem.class, ExtensionSubItem.class};
                this.source = wrappedAdapter;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        switch (kind) {
            case 0: {
                Class[] typesToSkipDecoration = (Class[]) content;
                ItemsAdapter adapter = (ItemsAdapter) source;

                // An empty adapter gets no offset, before any position lookup is done.
                if (adapter.items.size() == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    List items = adapter.items;
                    int currentItemPosition;

                    // A view with no holder gets position -1, which fails the range check below
                    // and leaves a zero offset.
                    BaseViewHolder holderForViewInLayoutManager = RecyclerView.getChildViewHolderInt(view);
                    if (holderForViewInLayoutManager != null) {
                        currentItemPosition = holderForViewInLayoutManager.getAbsoluteAdapterPosition();
                    } else {
                        currentItemPosition = -1;
                    }

                    boolean shouldSkipDecoration = false;
                    // The loop stops at the first type that sets the flag, so the flag ends true
                    // if any listed type matches, and a later miss cannot clear an earlier hit.
                    for (int k = 0; !shouldSkipDecoration && k < typesToSkipDecoration.length; k++) {
                        // This is true when the item has a next item and its class is neither the
                        // listed type nor a supertype of it. The last item never qualifies: with 5
                        // items, position 4 fails 4 + 1 < 5 and gets offset 0.
                        if ((currentItemPosition >= 0 && currentItemPosition + 1 < items.size() && !items.get(currentItemPosition).getClass().isAssignableFrom(typesToSkipDecoration[k]))) {
                            shouldSkipDecoration = true;
                        } else {
                            shouldSkipDecoration = false;
                        }
                    }
                    if (shouldSkipDecoration) {
                        // Only the bottom edge grows, by one pixel, leaving a gap below this item.
                        outRect.set(0, 0, 0, 1);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
                return;
            }
            case 1: {
                Class[] typesToSkipDecoration = (Class[]) content;
                ItemsAdapter adapter = (ItemsAdapter) source;

                if (adapter.items.size() == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    List items = adapter.items;
                    int currentItemPosition;

                    BaseViewHolder holderForViewInLayoutManager = RecyclerView.getChildViewHolderInt(view);
                    if (holderForViewInLayoutManager != null) {
                        currentItemPosition = holderForViewInLayoutManager.getAbsoluteAdapterPosition();
                    } else {
                        currentItemPosition = -1;
                    }

                    boolean shouldSkipDecoration = false;
                    for (int k = 0; !shouldSkipDecoration && k < typesToSkipDecoration.length; k++) {
                        // Unlike kind 0, this item and the next must both have classes assignable
                        // from the same listed type. The gap therefore appears between consecutive
                        // matching items, for example two items whose class is Recommendation.
                        if ((currentItemPosition >= 0 && currentItemPosition + 1 < items.size() && items.get(currentItemPosition).getClass().isAssignableFrom(typesToSkipDecoration[k]) && items.get(currentItemPosition + 1).getClass().isAssignableFrom(typesToSkipDecoration[k]))) {
                            shouldSkipDecoration = true;
                        } else {
                            shouldSkipDecoration = false;
                        }
                    }
                    if (shouldSkipDecoration) {
                        outRect.set(0, 0, 0, 1);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
                return;
            }
            default:
                super.getItemOffsets(outRect, view, parent);
                return;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        switch (kind) {
            case 2:
                Paint debugLinePaint = (Paint) source;
                // The stroke width is read from the dimension resource on every draw, replacing
                // the 5-pixel width set by the no-argument constructor.
                debugLinePaint.setStrokeWidth(
                    parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width)
                );

                // With the empty list that the no-argument constructor supplies, this loop draws
                // nothing.
                for (KeylineEntry keylineState : (List<KeylineEntry>) content) {
                    // Dereferencing the entry makes a null element throw NullPointerException
                    // here.
                    keylineState.getClass();
                    debugLinePaint.setColor(ColorBlender.blend(-65281, 0.0F, -16776961));
                    // The orientation is re-read from the CarouselLayoutManager for each entry;
                    // any other layout manager makes this cast throw ClassCastException.
                    boolean isHorizontal = ((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal();
                    float startX = 0.0F;
                    float startY = 0.0F;
                    float endX = 0.0F;
                    float endY = 0.0F;
                    // A horizontal carousel gets a vertical line at x = 0; otherwise a horizontal
                    // line is drawn at y = 0.
                    if (isHorizontal) {
                        OrientationDelegate strategy = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                        switch (strategy.orientation) {
                            case 0:
                                break;
                            default:
                                // Orientation 0 keeps startY at 0; any other orientation starts
                                // the line below the top padding.
                                startY = (float) strategy.layoutManager.getPaddingTop();
                                break;
                        }
                        OrientationDelegate strategy2 = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                        switch (strategy2.orientation) {
                            case 0:
                                endY = (float) strategy2.layoutManager.height;
                                break;
                            default:
                                // Example: a height of 800 with bottom padding 24 ends the line at
                                // 776, while orientation 0 runs it to the full 800.
                                endY = (float) (strategy2.layoutManager.height - strategy2.layoutManager.getPaddingBottom());
                                break;
                        }
                        c.drawLine(0.0F, startY, 0.0F, endY, debugLinePaint);
                    } else {
                        OrientationDelegate strategy1 = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                        switch (strategy1.orientation) {
                            case 0:
                                // Example: orientation 0 with width 1080 and side paddings of 16
                                // draws from 16 to 1064; other orientations span 0 to 1080.
                                startX = (float) strategy1.layoutManager.getPaddingLeft();
                                break;
                            default:
                                break;
                        }
                        OrientationDelegate strategy3 = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                        switch (strategy3.orientation) {
                            case 0:
                                endX = (float) (strategy3.layoutManager.width - strategy3.layoutManager.getPaddingRight());
                                break;
                            default:
                                endX = (float) strategy3.layoutManager.width;
                                break;
                        }
                        c.drawLine(startX, 0.0F, endX, 0.0F, debugLinePaint);
                    }
                }
                return;
            default:
                return;
        }
    }

    public CarouselDecoration() {
        this.kind = 2;
        this.source = new Paint();
        this.content = Collections.unmodifiableList(new ArrayList());
        ((Paint) this.source).setStrokeWidth(5.0F);
        ((Paint) this.source).setColor(-65281);
    }
}
