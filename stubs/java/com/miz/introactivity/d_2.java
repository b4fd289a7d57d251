// Stand-in for the intro-slides library (com.miz.introactivity), which no registry here serves.
package com.miz.introactivity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the slides added with i(slide, colour) one at a time on their colour, with Skip and
 * Next (Done on the last slide). j() adds the slides, l(position) follows each change, k() is
 * Skip and m() is Done. s and r show or hide Skip and the position indicator; t, n, o and p
 * colour Skip, Next, Done and the indicator.
 */
public abstract class d_2 extends AppCompatActivity {
    private final List<e_2> slides = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private LinearLayout page;
    private ImageView image;
    private TextView title, description, indicator;
    private Button skip, next;
    private int position, nextColor, doneColor;

    protected abstract void j();

    protected abstract void k();

    protected abstract void l(int position);

    protected abstract void m();

    protected void i(e_2 slide, int color) {
        slides.add(slide);
        colors.add(color);
    }

    protected void s(boolean show) {
        skip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void r(boolean show) {
        indicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void t(int color) {
        skip.setTextColor(color);
    }

    protected void n(int color) {
        nextColor = color;
    }

    protected void o(int color) {
        doneColor = color;
    }

    protected void p(int color) {
        indicator.setTextColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        image = new ImageView(this);
        title = new TextView(this);
        title.setTextSize(22);
        description = new TextView(this);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skip = new Button(this);
        skip.setText("Skip");
        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        next = new Button(this);
        bar.addView(skip);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(next);
        page.addView(image);
        page.addView(title);
        page.addView(description);
        page.addView(bar, -1, -2);
        setContentView(page);
        skip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { k(); }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (position == slides.size() - 1) m(); else show(position + 1);
            }
        });
        j();
        show(0);
    }

    private void show(int index) {
        position = index;
        e_2 slide = slides.get(index);
        page.setBackgroundColor(colors.get(index));
        image.setImageResource(slide.drawable);
        title.setText(slide.title);
        title.setTextColor(slide.titleColor);
        description.setText(slide.description);
        description.setTextColor(slide.descriptionColor);
        indicator.setText((index + 1) + " / " + slides.size());
        boolean last = index == slides.size() - 1;
        next.setText(last ? "Done" : "Next");
        next.setTextColor(last ? doneColor : nextColor);
        l(index);
    }
}
