/*
 * Draws a rounded-rectangle progress indicator in three offscreen bitmaps. Each onDraw paints an
 * arc of progress degrees into holeBitmap, the progress-colored rounded rectangle into ringBitmap,
 * then copies the ring into compositeBitmap and cuts the arc out of it with porterDuffMode. The
 * view shows backgroundColor first and the composite above it. Everything runs inside one saved
 * layer and shares a single Paint. onSizeChanged must run before onDraw, because it sets the
 * rectangles and clears the bitmaps so they are rebuilt at the new size.
 */
package net.nc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import pure.DisplayUtils;
import com.humphleo.pure.browser2.R;

public class CircleProgressBar extends View {

    /**
     * One Paint is shared by every drawing step. The steps that need a color set it first, and
     * drawRing sets and then clears the xfermode, so the order of calls in onDraw decides what
     * state each step sees.
     */
    public Paint paint;

    /**
     * Built once in initPaint from porterDuffMode and used only while holeBitmap is drawn in
     * drawRing.
     */
    public Xfermode xfermode;


    /**
     * Set in onSizeChanged; it is much larger than the view, so only part of the arc falls inside
     * the bitmaps.
     */
    public RectF arcRect;

    /**
     * Holds the rounded rectangle drawn in progressColor.
     */
    public Bitmap ringBitmap;

    /**
     * Holds the progress arc; only its alpha matters when it is drawn with DST_OUT.
     */
    public Bitmap holeBitmap;

    /**
     * Holds the ring with the arc cut out; this is the bitmap shown on screen.
     */
    public Bitmap compositeBitmap;

    /**
     * Each canvas draws into the bitmap of the same prefix and is created together with it in
     * onDraw.
     */
    public Canvas ringCanvas;

    public Canvas holeCanvas;

    public Canvas compositeCanvas;

    /*-配置属性开始-*/
    public int strokeWidth = 5;

    public int cornerRadius;//圆角半径

    /**
     * Besides the paint style, FILL also makes drawProgressArc draw a wedge to the center.
     */
    public Paint.Style paintStyle;//画笔风格 默认STROKE

    public int progressColor = Color.parseColor("#ee8855d4");//进度条颜色

    public int backgroundColor = Color.parseColor("#000000");//背景颜色

    /**
     * Sweep angle in degrees, measured from the top of the view.
     */
    public int progress = 0;

    /**
     * Read only by initPaint, so a later change has no effect until initPaint runs again.
     */
    public PorterDuff.Mode porterDuffMode = PorterDuff.Mode.DST_OUT;//PorterDuff模式

    /*-配置属性结束-*/


    public RectF layerBounds;

    /**
     * Covers the whole view, like layerBounds; the rounded rectangles and the final bitmap are
     * drawn into it.
     */
    public RectF bounds;


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CircleProgressBar(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one-argument constructor passes null attrs; the typed array then holds no values,
        // and each read falls back to the field's current value.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressBar
        );
        // A progress value from XML is not raised to 45 the way setProgress raises it.
        strokeWidth = typedArray.getInteger(R.styleable.CircleProgressBar_cpbStrokeWidth, strokeWidth);
        progressColor = typedArray.getColor(R.styleable.CircleProgressBar_cpbProgressColor, progressColor);
        backgroundColor = typedArray.getColor(R.styleable.CircleProgressBar_cpbBackgroundColor, backgroundColor);
        progress = typedArray.getInt(R.styleable.CircleProgressBar_cpbProgress, progress);
        // A cpbStyle of 0 or an absent value selects STROKE; any other value selects FILL.
        int flag = typedArray.getInt(R.styleable.CircleProgressBar_cpbStyle, 0);
        paintStyle = flag == 0 ? Paint.Style.STROKE : Paint.Style.FILL;//绘制方式
        // The corner radius is always 10dp and is not read from attributes.
        cornerRadius = DisplayUtils.dpToPx(10f);//默认圆角
        typedArray.recycle();
        // Must come after the attribute reads, because it copies the color, style and stroke width
        // into the new Paint.
        initPaint();

    }


    public final void initPaint() {
        paint = new Paint();
        paint.setColor(progressColor);
        paint.setAntiAlias(true);
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(strokeWidth);
        xfermode = new PorterDuffXfermode(porterDuffMode);
    }


    /**
     * 绘制圆角矩形，背景
     */
    public final void drawRoundedBackground(Canvas canvas, RectF rectF) {
        paint.setColor(progressColor);
        canvas.drawRoundRect(
                rectF,
                cornerRadius,
                cornerRadius,
                paint
        );
    }

    /**
     * 按顺序绘制
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // saveLayer uses paint, so the layer is composited back with the paint's alpha and
        // xfermode at this point; the xfermode is null here because drawRing resets it.
        int saveCount = canvas.saveLayer(layerBounds, paint, Canvas.ALL_SAVE_FLAG);
        // Bitmaps are sized on the first draw after each size change and then kept. createBitmap
        // throws if the width or height is 0.
        if (ringBitmap == null) {
            ringBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            ringCanvas = new Canvas(ringBitmap);
        }
        if (holeBitmap == null) {
            holeBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            holeCanvas = new Canvas(holeBitmap);
        }
        if (compositeBitmap == null) {
            compositeBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            compositeCanvas = new Canvas(compositeBitmap);
        }
        //画孔
        // The hole is cleared first, so a smaller progress does not keep the larger arc.
        holeBitmap.eraseColor(Color.TRANSPARENT);
        // The paint still has the color left from the previous onDraw, or from initPaint on the
        // first draw; DST_OUT uses only its alpha.
        drawProgressArc(holeCanvas);
        //圆角矩形--画环
        drawRoundedBackground(ringCanvas, bounds);
        //合成圆环
        drawRing(compositeCanvas);
        //绘制背景
        drawBackgroundRoundRect(canvas, bounds);
        //绘制合成圆环结果
        paint.setColor(progressColor);
        // Drawn after the background, so the cut ring lies on top of backgroundColor.
        canvas.drawBitmap(compositeBitmap, null, bounds, paint);
        canvas.restoreToCount(saveCount);//恢复圖層
    }

    /**
     * 绘制环
     */
    public final void drawRing(Canvas canvas) {
        //先画圆角圆环
        canvas.drawBitmap(
                ringBitmap,
                null,
                bounds,
                paint
        );
        //再画孔：按PorterDuff模式去除交集部分
        paint.setXfermode(xfermode);
        // DST_OUT keeps the ring only where holeBitmap is transparent. The reset after this call
        // matters because saveLayer and the final drawBitmap in onDraw use the same paint and
        // would otherwise also draw with DST_OUT.
        canvas.drawBitmap(
                holeBitmap,
                null,
                layerBounds,
                paint
        );
        //复位成null--空
        paint.setXfermode(null);
    }

    /**
     * 绘制背景
     */
    public final void drawBackgroundRoundRect(Canvas canvas, RectF rectF) {
        // Sets the color each time because the previous step leaves progressColor on the shared
        // paint.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(
                rectF,
                cornerRadius,
                cornerRadius,
                paint
        );
    }

    /**
     * 圆弧
     */
    public final void drawProgressArc(Canvas canvas) {
        // Angles run clockwise from three o'clock, so 270 is the top. With progress 90 the arc
        // runs from the top to the right, and a value of 360 or more draws the whole oval.
        canvas.drawArc(
                arcRect,
                270,
                progress,
                paintStyle == Paint.Style.FILL,
                paint
        );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 进度为圆弧扫过的角度，最小45
     */
    public void setProgress(int value) {
        // For example, 10 becomes 45 and 200 stays 200; there is no upper limit.
        progress = value < 45 ? 45 : value;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();//重绘进度
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        // Nulling all three makes the next onDraw create bitmaps at the new size.
        ringBitmap = holeBitmap = compositeBitmap = null;
        layerBounds = new RectF(0, 0, getWidth(), getHeight());
        bounds = new RectF(
                0,
                0,
                getWidth(),
                getHeight()
        );
        // The rectangle extends one width past each side. For a 100 by 100 view it is (-100, -100,
        // 200, 200), centered at (50, 50) with radius 150, so a FILL wedge covers the matching
        // sector of the view.
        arcRect = new RectF(
                -width,
                -width,
                getWidth() * 2,
                getHeight() * 2
        );

    }
}
