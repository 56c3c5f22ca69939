/*
 * Full-screen image pager built in code: the intent's URL list feeds a PagerAdapter that makes one
 * TouchImageView per page, loads it through ImageLoader at the given width, and closes the
 * activity on a tap through PreviewCloseClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.image;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.TouchImageView;

import java.util.List;

/**
 * Images full screen, one page each (extras "images", "index", "width"); each can be zoomed and
 * dragged, and a tap closes the screen.
 */
public class ImagePreviewActivity extends ZhiyueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> images = getIntent().getStringArrayListExtra("images");
        // The same width is passed for both size arguments of display below; 0 is used when the
        // extra is absent.
        final int width = getIntent().getIntExtra("width", 0);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the views themselves, so instantiateItem returns the view it adds and
                // destroyItem removes that same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TouchImageView image = new TouchImageView(ImagePreviewActivity.this);
                ImageLoader.getInstance().display(image, images.get(position), width, width);
                image.setOnClickListener(new PreviewCloseClickListener(ImagePreviewActivity.this));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter, because the pager needs the page count to move to the
        // index; 0 opens the first image.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(pager);
    }
}
