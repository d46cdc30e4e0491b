/*
 * Vertical, end-aligned LinearLayout whose inflated children become hidden, transparent items,
 * each with a fade-in in openAnimators and a fade-out in closeAnimators, with a code-built main
 * button added last. The fields are public so the main button's dispatcher can fill and play the
 * sets; the sets' own listeners only change visibility around the fades.
 */
package me.galriZo.core.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.ui.ClickDispatcher;
import me.galriZo.R;

/**
 * A column of FloatingActionButtons above a main button; the buttons show while the menu is open.
 * The main button's click (app.ui.ClickDispatcher kind 2) plays openSet or closeSet with the
 * animators and flips isOpen.
 */
public class FloatingActionMenu extends LinearLayout {
    public final com.google.android.material.floatingactionbutton.FloatingActionButton mainButton;
    public final AnimatorSet openSet = new AnimatorSet();
    public final AnimatorSet closeSet = new AnimatorSet();
    public final ArrayList<Animator> openAnimators = new ArrayList<>();
    public final ArrayList<Animator> closeAnimators = new ArrayList<>();
    public boolean isOpen;

    public FloatingActionMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        // Built in code, not inflated, so it is not yet a child when onFinishInflate walks the
        // children and gets no animators.
        mainButton = new com.google.android.material.floatingactionbutton.FloatingActionButton(context);
        mainButton.setImageResource(R.drawable.ic_home_fab_menu);
        mainButton.setOnClickListener(new ClickDispatcher(2, this));
        openSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Items turn visible as the fade-in starts, since a GONE view is not drawn and the
                // fade would not be seen.
                setItemsVisibility(VISIBLE);
            }
        });
        closeSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Checked at the end because the menu may have been reopened during the fade-out;
                // hiding then would blank items the open just showed.
                if (!isOpen) {
                    setItemsVisibility(GONE);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children are the menu's buttons; the main button goes below them.
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            item.setAlpha(0f);
            item.setVisibility(GONE);
            openAnimators.add(ObjectAnimator.ofFloat(item, View.ALPHA, 0f, 1f));
            closeAnimators.add(ObjectAnimator.ofFloat(item, View.ALPHA, 1f, 0f));
        }
        addView(mainButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void setItemsVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            // After inflation the main button is a child too, so it is skipped and stays visible
            // when the menu closes.
            if (item != mainButton) {
                item.setVisibility(visibility);
            }
        }
    }
}
