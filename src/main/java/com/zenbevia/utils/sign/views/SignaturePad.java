/*
 * Draws finger strokes into an offscreen bitmap sized to the view, shows that bitmap in onDraw,
 * and returns it whole or trimmed to the strokes' bounds. onTouchEvent builds each stroke and
 * grows the bounds, clear drops the bitmap, and onLoad restores one kept in MyDataObject. The
 * listener hears when a stroke starts, when it ends and when the pad is cleared.
 */
package com.zenbevia.utils.sign.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenbevia.utils.sign.utils.MyDataObject;

/**
 * 手写签名板：手指画线，画在一张与板同大的透明图上
 */
public class SignaturePad extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** 笔迹所占范围，裁图用 */
    private final RectF bounds = new RectF();
    /**
     * Null until the first touch or export, and null again after clear.
     */
    private Bitmap mSignatureBitmap;
    private Canvas canvas;
    /**
     * True until the first stroke ends, and true again after clear.
     */
    private boolean mIsEmpty = true;
    private OnSignedListener listener;

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    private void ensureBitmap() {
        // Clamped to 1 because Bitmap.createBitmap rejects zero sizes, which the view has before
        // layout. The bitmap keeps its first size; a later resize does not recreate it.
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        if (mSignatureBitmap == null) {
            mSignatureBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(mSignatureBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        ensureBitmap();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture partway through a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                // The bounds restart only for the first stroke; later strokes extend them.
                if (mIsEmpty) bounds.set(x, y, x, y);
                if (listener != null) listener.onStartSigning();
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                // Each move redraws the whole stroke so far onto the bitmap.
                canvas.drawPath(path, paint);
                bounds.union(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                canvas.drawPath(path, paint);
                bounds.union(x, y);
                mIsEmpty = false;
                if (listener != null) listener.onSigned();
                break;
            default:
                // Other actions, such as cancel, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        // Returning true on ACTION_DOWN is what makes the view receive the moves and the up that
        // follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mSignatureBitmap != null) c.drawBitmap(mSignatureBitmap, 0, 0, null);
    }

    public void clear() {
        // Dropping the bitmap makes ensureBitmap create a fresh blank one at the next touch.
        mSignatureBitmap = null;
        mIsEmpty = true;
        invalidate();
        if (listener != null) listener.onClear();
    }

    /** 放回横竖屏切换前的签名 */
    public void onLoad(MyDataObject data) {
        mIsEmpty = data.ismIsEmpty();
        if (data.getBitmap() != null) {
            // A mutable copy is needed because a Canvas can only draw on a mutable bitmap; it also
            // keeps later strokes off the saved object.
            mSignatureBitmap = data.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            canvas = new Canvas(mSignatureBitmap);
            // The stroke extent is not saved, so the bounds cover the whole bitmap and a later
            // trim returns nearly all of it.
            bounds.set(0, 0, mSignatureBitmap.getWidth(), mSignatureBitmap.getHeight());
        }
        invalidate();
    }

    public Bitmap getmSignatureBitmap() {
        return mSignatureBitmap;
    }

    public boolean ismIsEmpty() {
        return mIsEmpty;
    }

    /** 签名图；trim 时只取笔迹范围，四周留 padding */
    public Bitmap getSignatureBitmap(boolean trim, int padding) {
        ensureBitmap();
        // When not trimming, or when the pad is empty, this returns the live bitmap itself rather
        // than a copy.
        if (!trim || mIsEmpty) return mSignatureBitmap;
        int left = Math.max(0, (int) bounds.left - padding);
        int top = Math.max(0, (int) bounds.top - padding);
        // The +1 includes the last stroke pixel: bounds from 10.7 to 100.2 with padding 5 on a
        // bitmap 200 pixels wide give left 5 and right 106, a width of 101.
        int right = Math.min(mSignatureBitmap.getWidth(), (int) bounds.right + padding + 1);
        int bottom = Math.min(mSignatureBitmap.getHeight(), (int) bounds.bottom + padding + 1);
        // Width and height are kept at least 1 so createBitmap does not fail.
        return Bitmap.createBitmap(mSignatureBitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }
}
