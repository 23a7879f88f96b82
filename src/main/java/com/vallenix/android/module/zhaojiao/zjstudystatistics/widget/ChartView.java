/*
 * Draws a line chart of learning-record durations, with dashed horizontal grid lines, minute
 * labels on the left and date labels along the bottom, and lets the user pick a point by tapping
 * or by sliding sideways. setDatas copies the records and setType picks the mode, and both call
 * refreshData. refreshData chooses the visible records, works out the y scale and the date labels,
 * and asks for a redraw. onDraw fills the area under a smoothed curve with a fading gradient,
 * strokes the curve, caches the point positions and marks the selected point. Touch handling moves
 * selectedIndex and reports the matching index in records to the OnPointSelectedListener.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.LearnRecordBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DimenUtil;

public class ChartView extends View {
    public Paint paint;
    /**
     * Full list copied by setDatas. Listener callbacks report indices into this list, not into
     * visibleRecords.
     */
    public List<LearnRecordBean> records = new ArrayList<>();
    /**
     * Subset that is actually plotted. selectedIndex, pointPositions and the point helpers all
     * index into this list.
     */
    public List<LearnRecordBean> visibleRecords = new ArrayList<>();
    public Path path = new Path();
    /**
     * Integer screen positions of the visible points. refreshData clears them and onDraw refills
     * them only while the list is empty, so touch lookups find nothing until the first multi-point
     * draw after new data.
     */
    public ArrayList<Point> pointPositions = new ArrayList<>();
    /**
     * Index into visibleRecords, where -1 means nothing is selected. refreshData resets it to the
     * last visible record.
     */
    public int selectedIndex = -1;
    //label 相关
    public float textSize; //刻度label字体大小
    public float labelWidth;//label宽度
    public float leftMargin; //左侧label边距
    public float rightMargin; //右侧label边距
    public float bottomOffset;//底部label偏移
    public float bottomMargin;//底部预留间距
    /**
     * One value per grid line, bottom to top. It stays null until refreshData runs, and onDraw
     * draws nothing while it is null.
     */
    public int[] yLabelValues;
    /**
     * Largest visible duration in whole minutes. It starts at 1, so the divisions in pointY and
     * yLabelValues never divide by zero.
     */
    public int maxDuration;
    public int minDuration;
    public List<String> labels = new ArrayList<>();
    /**
     * X centre of each drawn date label, indexed from the right, so index 0 is the rightmost slot
     * that holds the last label.
     */
    public float[] labelCenters;
    /**
     * Set by refreshData and cleared after onDraw's first report, so the default selection reaches
     * the listener once per data refresh.
     */
    public boolean notifyEnabled = true;
    //网格线相关
    public float topMargin;
    public float gridStrokeWidth; //网格线大小
    public DashPathEffect dashEffect; //虚线类型
    public int gridLineCount; //网格线条数
    public int labelOffset; //label偏移量
    //曲线相关
    public float smoothness = 0.16f;
    public LinearGradient gradient;
    /**
     * 0 shows the last 7 records with 7 label slots. Any other value shows all records with 6
     * slots.
     */
    public int type; //统计类型
    public int labelCount;
    public OnPointSelectedListener pointSelectedListener;
    public float lastX;
    public float lastY;
    /**
     * Smallest and largest y seen among the curve's control handles in the last path build.
     * curveTop becomes the top of the gradient fill.
     */
    public float curveTop;
    public float curveBottom;
    /**
     * dateFormat parses statDate and dayFormat renders the bottom label. For example, a statDate
     * of 2020-03-05 becomes 03.05.
     */
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;

    /**
     * Touch-down position, kept for the whole gesture so ACTION_UP can tell a tap from a drag.
     * lastX and lastY instead follow every move event.
     */
    public float downX;
    public float downY;

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setOnPointSelectedListener(OnPointSelectedListener listener){
        pointSelectedListener = listener;
    }

    /**
     * Called from the constructor, before any measurement. labelWidth is the width of "00.00" at
     * the label size, and that width sets both the label slots and the inset of the first and last
     * points.
     */
    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        textSize =  DimenUtil.spToPx(11.0F);  //刻度label字体大小
        paint.setTextSize(textSize);
        labelWidth = paint.measureText("00.00");
        leftMargin = DimenUtil.dpToPx(20); //左侧label边距
        rightMargin = DimenUtil.dpToPx(20); //右侧label边距
        bottomOffset = DimenUtil.dpToPx(0);//底部label偏移
        bottomMargin = DimenUtil.dpToPx(30);//底部预留间距
        topMargin = DimenUtil.dpToPx(35);//顶部预留间距
        gridStrokeWidth = DimenUtil.dpToPx(1); //网格线大小
        dashEffect = new DashPathEffect(new float[]{DimenUtil.dpToPx(2), DimenUtil.dpToPxFloat(3.5f)}, 0); //虚线类型
        labelCount = 7;
        gridLineCount =  8; //网格线条数
        labelOffset =  DimenUtil.dpToPx(5); //label偏移量
        dayFormat = new SimpleDateFormat("MM.dd");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Rebuilds everything derived from records and type and then invalidates. Point positions are
     * cleared here and rebuilt by the next onDraw.
     */
    public final void refreshData() {
        visibleRecords.clear();
        maxDuration = 1;
        minDuration = 0;
        pointPositions.clear();
        labels.clear();
        notifyEnabled = true;
        if(type == 0){
            labelCount = 7;
            if(records.size() > 7){
                // Type 0 keeps only the newest seven records. For example, 10 records give indices
                // 3 to 9.
                for(int i=records.size() - 7; i<records.size(); i++){
                    visibleRecords.add(records.get(i));
                }
            }else{
                visibleRecords.addAll(records);
            }
        }else{
            labelCount = 6;
            visibleRecords.addAll(records);
        }
        selectedIndex = visibleRecords.size() -1;
        // Durations are divided by 60 with integer truncation, matching the min suffix on the
        // axis. minDuration is reseeded from the first visible record whenever it is 0, and then
        // lowered to any smaller value.
        for(int i=0; i<visibleRecords.size(); i++){
            if(maxDuration < (visibleRecords.get(i).duration / 60)) maxDuration = visibleRecords.get(i).duration / 60;
            if(minDuration == 0) minDuration = visibleRecords.get(0).duration / 60;
            if(minDuration > (visibleRecords.get(i).duration / 60)) minDuration = visibleRecords.get(i).duration / 60;
        }

        yLabelValues = new int[gridLineCount];
        for(int i=0; i<gridLineCount; i++){
            // Spreads the axis evenly from 0 to maxDuration with integer division. For example, a
            // max of 70 gives 0, 10 and so on up to 70, while a max of 5 gives 0, 0, 1, 2, 2, 3,
            // 4, 5.
            yLabelValues[i] = (maxDuration * i) / (gridLineCount-1);
        }
        //计算需要显示的label
        if(labelCount == 6 && visibleRecords.size() > 7) {
            int step = (visibleRecords.size() - 1) / (labelCount - 1);
            for (int i = 0; i < visibleRecords.size() && labels.size() < labelCount;) {
                String labelDate = "";
                try {
                    // An empty statDate still adds an empty label, so later labels keep their slot
                    // positions. A parse failure likewise leaves an empty label after the stack
                    // trace is printed.
                    if(TextUtils.isEmpty(visibleRecords.get(i).statDate)){
                        labels.add(labelDate);
                        i = i + step;
                        continue;
                    }
                    labelDate = dayFormat.format(new Date(dateFormat.parse(visibleRecords.get(i).statDate).getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                labels.add(labelDate);
                i = i + step;
            }
        }else if(labelCount == 7 && visibleRecords.size() == 7){
            for(int i=0; i<visibleRecords.size();i++){
                String labelDate = "";
                try {
                    if(TextUtils.isEmpty(visibleRecords.get(i).statDate)){
                        labels.add(labelDate);
                        continue;
                    }
                    labelDate = dayFormat.format(new Date(dateFormat.parse(visibleRecords.get(i).statDate).getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                labels.add(labelDate);
            }
        }
        invalidate();
    }

    /**
     * Works on the extended sequence of pointLength = visible count + 2 entries. Entry 0 is an
     * extra point at the plot's left edge, the last entry is at the right padding edge, and entry
     * k in between is visible point k-1.
     */
    public final float controlPointX(int index, float pointSpacing, int pointLength){
        if(index == 0){ //第一个控制点
            return getPaddingLeft() + leftMargin;
        }
        if(index == pointLength-1){ //最后一个控制点
            return getWidth() - getPaddingRight();
        }
        return pointX(index-1, pointSpacing);
    }

    /**
     * Places the first point under the centre of the first label slot and spaces the rest evenly.
     * For example, padding 0, leftMargin 20, labelWidth 30 and spacing 50 put point 2 at
     * 20+15+100=135.
     */
    public final float pointX(int index, float pointSpacing){
        return getPaddingLeft() + leftMargin + (labelWidth / 2) + (index * pointSpacing);
    }

    /**
     * The two extra end entries copy the y of the first and last real points, which keeps the
     * curve level where it meets the edges. The last entry uses pointLength-3, which is the last
     * visible index.
     */
    public final float controlPointY(int index, float drawHeight, int pointLength){
        if(index == 0 ){
            return pointY(0, drawHeight);
        }
        if(index == pointLength-1){
            return pointY(pointLength - 3, drawHeight);
        }
       return pointY(index-1, drawHeight);
    }

    /**
     * Measures up from the baseline by duration/maxDuration of the plot height. The minutes are
     * cast to float first, so the fraction is not truncated. For example, height 300, no padding,
     * topMargin 35 and bottomMargin 30 give a plot 235 tall, and 35 of 70 minutes lands at
     * 270-117.5=152.5.
     */
    public final float pointY(int index, float drawHeight){
        return  drawHeight - bottomMargin - getPaddingBottom() -
                ((drawHeight - getPaddingTop() - topMargin - getPaddingBottom() - bottomMargin) * ((float) (visibleRecords.get(index).duration / 60) / maxDuration));
    }
    /**
     * Walks the extended sequence with a sliding window. pX0 is the current point, pX1 the
     * previous one, pX2 the one before that, and ctrl the next one. Each step after the first
     * draws a cubic from the previous point to the current one. Its first handle leans along the
     * vector from pX2 to the current point, and its second handle leans back along the vector from
     * the previous point to the next, both scaled by smoothness.
     */
    public final void buildCurvePath(float pointSpace, float drawHeight, float drawWidth, boolean isDrawForFill){
        path.reset();
        int pointLen = visibleRecords.size(); //需要绘制的点数
        float pX0 = Float.NaN;
        float pY0 = Float.NaN;
        float pX1 = Float.NaN;
        float pY1 = Float.NaN;
        float pX2 = Float.NaN;
        float pY2 = Float.NaN;
        float ctrlX = 0;
        float ctrlY = 0;
        float ctrlX1 = 0;
        float ctrlY1 = 0;
        float ctrlX2 = 0;
        float ctrlY2 = 0;
        float firstY = 0;

        int eachPointLen = pointLen + 2;
        for(int i=0; i<eachPointLen; i++){
            // The NaN checks only fire on the first pass. After that, the shift at the bottom of
            // the loop fills the window from the previous step.
            if (Float.isNaN(pX0)) {
                pX0 = controlPointX(i, pointSpace, eachPointLen);
                pY0 = controlPointY(i, drawHeight, eachPointLen);
            }
            if (Float.isNaN(pX1)) {
                if (i > 0) {
                    pX1 = controlPointX(i - 1, pointSpace, eachPointLen);
                    pY1 = controlPointY(i - 1, drawHeight, eachPointLen);
                } else {
                    pX1 = pX0;
                    pY1 = pY0;
                }
            }
            if (Float.isNaN(pX2)) {
                if (i > 1) {
                    pX2 = controlPointX(i - 2, pointSpace, eachPointLen);
                    pY2 = controlPointY(i - 2, drawHeight, eachPointLen);
                } else {
                    pX2 = pX1;
                    pY2 = pY1;
                }
            }
            // On the final entry there is no next point, so the current point stands in. The
            // second handle then collapses onto the current point.
            if (i < eachPointLen - 1) {
                ctrlX = controlPointX(i + 1, pointSpace, eachPointLen);
                ctrlY = controlPointY(i + 1, drawHeight, eachPointLen);
            } else {
                ctrlX = pX0;
                ctrlY = pY0;
            }
            if (i == 0) {
                // Starts at the left padding edge, left of the first extra point, so the line
                // spans the full width.
                path.moveTo(getPaddingLeft(), controlPointY(0, drawHeight, eachPointLen));
                firstY = controlPointY(0, drawHeight, eachPointLen);
                curveTop = firstY;
                curveBottom = firstY;
            } else {
                ctrlX1 = pX1 + smoothness * (pX0 - pX2);
                ctrlY1 = pY1 + smoothness * (pY0 - pY2);
                ctrlX2 = pX0 - smoothness * (ctrlX - pX1);
                ctrlY2 = pY0 - smoothness * (ctrlY - pY1);
                path.cubicTo(ctrlX1, ctrlY1, ctrlX2, ctrlY2, pX0, pY0);
                // Tracks the extreme handle y values, because the curve can bulge past the data
                // points. The gradient's top edge follows curveTop.
                if(curveTop > ctrlY1) curveTop = ctrlY1;
                if(curveTop > ctrlY2) curveTop = ctrlY2;
                if(curveBottom < ctrlY1) curveBottom = ctrlY1;
                if(curveBottom < ctrlX2) curveBottom = ctrlY2;
            }
            if(i == eachPointLen - 1){
                path.lineTo(drawWidth - getPaddingRight(), controlPointY(eachPointLen - 1, drawHeight, eachPointLen));
                // For the fill, the path drops to drawHeight - bottomMargin, runs back left, and
                // closes at the start height.
                if(isDrawForFill){ //是否是绘制填充部分
                    path.lineTo(drawWidth - getPaddingRight(),drawHeight - bottomMargin);
                    path.lineTo(getPaddingLeft(), drawHeight - bottomMargin);
                    path.lineTo(getPaddingLeft(), firstY);
                }
            }
            pX2 = pX1;
            pY2 = pY1;
            pX1 = pX0;
            pY1 = pY0;
            pX0 = ctrlX;
            pY0 = ctrlY;
        }
    }

    /**
     * Used when there is exactly one point. It draws a horizontal line across the width at that
     * point's height, and curveTop is set so the gradient starts there.
     */
    public final void buildFlatPath(float drawHeight, float drawWidth, boolean isForFill){
        path.reset();
        curveTop = pointY(0, drawHeight);
        path.moveTo(getPaddingLeft(),  pointY(0, drawHeight));
        path.lineTo(drawWidth - getPaddingRight(), pointY(0, drawHeight));
        if(isForFill){ //是否是绘制填充部分
            path.lineTo(drawWidth - getPaddingRight(),drawHeight - bottomMargin);
            path.lineTo(getPaddingLeft(), drawHeight - bottomMargin);
            path.lineTo(getPaddingLeft(), pointY(0, drawHeight));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制折线 并且 如果有数据,需要绘制填充
        if(null == yLabelValues) return;
        if(null == visibleRecords || visibleRecords.size() == 0) return;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float labelRight =  width - getPaddingRight() - rightMargin;
        float labelTop =  height - getPaddingBottom() - bottomOffset;
        float spaceLength = width - getPaddingLeft() - getPaddingRight() - leftMargin - rightMargin;
        // Gap between label slots when labelCount slots span the width. For example, 300 px of
        // space with 7 slots 30 px wide gives (300-210)/6=15.
        float spaceWidth = (spaceLength - (labelWidth * labelCount)) / (labelCount - 1);

        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);

        //刻度.X轴下面的值
        if(null == labelCenters || labelCenters.length != labels.size()){
            labelCenters = new float[labels.size()];
        }
        // Labels are drawn right to left, so i=0 puts the last label against the right edge.
        for (int i=0; i<labels.size(); i++){
            String s = labels.get(labels.size() - 1 - i);
            paint.setColor(getContext().getResources().getColor(R.color.zjsty_A5AAC1));
            canvas.drawText(s, labelRight - labelWidth - (labelWidth + spaceWidth) * i, labelTop, paint);
            labelCenters[i] = labelRight - (labelWidth / 2) - ((labelWidth + spaceWidth) * i) ;
        }
        // 虚网格
        float verticalPadding = height - bottomMargin - getPaddingBottom(); //列表左下角Y轴位置
        float totalHeight = (height - getPaddingTop() - getPaddingBottom() - bottomMargin - topMargin);
        float addHeight = totalHeight / (gridLineCount - 1);
        float gridHorizontalLeft = getPaddingLeft() + leftMargin;

        paint.setPathEffect(dashEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gridStrokeWidth);
        paint.setColor(getContext().getResources().getColor(R.color.zjsty_DEE0EA));
        for (int i=0; i<gridLineCount; i++) {
            path.reset();
            float y = verticalPadding - i * addHeight;
            path.moveTo(gridHorizontalLeft, y);
            path.lineTo(labelRight, y);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);

        //刻度.Y轴左侧的值
        paint.setColor(getContext().getResources().getColor(R.color.zjsty_A5AAC1));
        paint.setStyle(Paint.Style.FILL);
        for (int i=0; i<gridLineCount; i++) {
            if(i == 0) continue;
            canvas.drawText( yLabelValues[i] + "min",  gridHorizontalLeft, verticalPadding - i * addHeight - labelOffset, paint);
        }
        //改变叠加模式，开始绘制填充
        int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        // 绘制圆滑的线
        if(visibleRecords.size() > 1) {
            //点间距
            float pointSpace = (width - getPaddingLeft() - leftMargin - getPaddingRight() - rightMargin - labelWidth) / (visibleRecords.size() - 1);
            buildCurvePath(pointSpace, height, width, true);
        }else{ //用于只有一个数据点的情况
            buildFlatPath(height, width, true);
        }
        canvas.drawPath(path, paint);
        float gradientTop =  curveTop;
        float gradientBottom = height - bottomMargin - getPaddingBottom();
        gradient = new LinearGradient(getPaddingLeft(), gradientTop, getPaddingLeft(), gradientBottom,
                new int[]{0x333D9BFF, 0x004CA1FF},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(porterDuffXfermode);
        canvas.drawRect(getPaddingLeft(), gradientTop, width - getPaddingRight(), gradientBottom, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(sc);

        // 绘制颜色线
        gradient = new LinearGradient(getPaddingLeft(), gradientTop, width - getPaddingRight(), gradientTop,
                new int[]{0xFF6384FF, 0xFF34BFFF},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        paint.setStrokeWidth(DimenUtil.dpToPxFloat(1.5f)); //线条大小
        paint.setStyle(Paint.Style.STROKE);
        if(visibleRecords.size() > 1) {
            float pointSpace = (width - getPaddingLeft() - leftMargin - getPaddingRight() - rightMargin - labelWidth) / (visibleRecords.size() - 1);
            buildCurvePath(pointSpace, height, width, false);
            canvas.drawPath(path, paint);
            // Positions are built once per refreshData and reused by later draws and by touch
            // handling.
            if(pointPositions.size() == 0){
                for (int i = 0; i < visibleRecords.size(); i++) {
                    Point point = new Point();
                    point.x = (int) pointX(i, pointSpace);
                    point.y = (int) pointY(i, height);
                    pointPositions.add(point);
                }
            }
            // Maps the selected visible record to the first entry in records with an equal
            // statDate. For example, with 10 records in type 0, visible index 6 reports records
            // index 9 when the dates are distinct.
            if(notifyEnabled) {
                if (null != pointSelectedListener) {
                    notifyEnabled = false;
                    for (int i = 0; i < records.size(); i++) {
                        if (visibleRecords.get(selectedIndex).statDate.equals(records.get(i).statDate)) {
                            pointSelectedListener.onPointSelected(i, pointPositions.get(selectedIndex));
                            break;
                        }
                    }
                }
            }
            if(selectedIndex != -1){
                paint.setShader(null);
                //选中点的竖线
                paint.setColor(0x433C7CFC);
                paint.setStrokeWidth(DimenUtil.dpToPx(1));
                canvas.drawLine(pointX(selectedIndex, pointSpace), pointY(selectedIndex, height),
                        pointX(selectedIndex, pointSpace), height - getPaddingBottom() - bottomMargin, paint);
                //画外圆
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF3C7CFC);
                canvas.drawCircle(pointX(selectedIndex, pointSpace), pointY(selectedIndex, height), DimenUtil.dpToPxFloat(5.5f), paint);
                //画内圆
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(pointX(selectedIndex, pointSpace), pointY(selectedIndex, height), DimenUtil.dpToPxFloat(2.5f), paint);
                //刷新下面文字的颜色
                for(int i=0; i<labelCenters.length; i++){
                    if((int)pointX(selectedIndex, pointSpace) == (int)labelCenters[i]){
                        String s = labels.get(labels.size() - 1 - i);
                        paint.setColor(getContext().getResources().getColor(R.color.zjsty_3c7cfc));
                        canvas.drawText(s, labelRight - labelWidth - (labelWidth + spaceWidth) * i, labelTop, paint);
                        break;
                    }
                }
            }
        }else{ //画一条平行线段
            // With one point, only the flat line is drawn. No marker or listener call happens, and
            // pointPositions stays empty.
            buildFlatPath(height, width, false);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Scans from the left. Moving right, it returns the first index after origin whose x the
     * finger has reached. Moving left, it returns the first index before origin whose x is at or
     * right of the finger. With points at 100, 200 and 300, origin 0 and the finger at 250, it
     * returns 1; the next move event can then advance to 2.
     */
    public final int findNeighborIndex(float x, float origin, boolean isLeftToRight){
        for(int i = 0; i<pointPositions.size(); i++){
            if(isLeftToRight){
                if(origin < i){
                    if(pointPositions.get(i).x <= x){
                        return i;
                    }
                }
            }else{
                if(origin > i){
                    if(pointPositions.get(i).x >= x){
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index with the smallest horizontal distance to x. Ties keep the earlier index,
     * and an empty list returns 0.
     */
    public final int nearestPointIndex(float x){
        int index = 0;
        float gap = 0;
        for(int i = 0; i<pointPositions.size(); i++){
            if(i == 0){
                gap = Math.abs(x - pointPositions.get(0).x);
                index = i;
            }
            if(gap > Math.abs(x - pointPositions.get(i).x)){
                gap = Math.abs(x - pointPositions.get(i).x);
                index = i;
            }
        }
        return index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                downX = x;
                downY = y;
                // Consuming the down event makes the following move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                //是否是水平滑动
                if(Math.abs(x - lastX) > Math.abs(y - lastY)){
                    if((x - lastX) > 0){ //手指向右滑动
                        int index = findNeighborIndex(x, selectedIndex, true);
                        if(index != selectedIndex && index != -1){
                            selectedIndex = index;
                            invalidate();
                            if(pointSelectedListener != null && selectedIndex > -1){
                                for(int i=0; i<records.size(); i++) {
                                    if (visibleRecords.get(selectedIndex).statDate.equals(records.get(i).statDate)) {
                                        if (selectedIndex < pointPositions.size()) {
                                            pointSelectedListener.onPointSelected(i, pointPositions.get(selectedIndex));
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }else{
                        int index = findNeighborIndex(x, selectedIndex, false);
                        if(index != selectedIndex && index != -1){
                            selectedIndex = index;
                            invalidate();
                            if(pointSelectedListener != null && selectedIndex > -1){
                                for(int i=0; i<records.size(); i++) {
                                    if (visibleRecords.get(selectedIndex).statDate.equals(records.get(i).statDate)) {
                                        if (selectedIndex < pointPositions.size()) {
                                            pointSelectedListener.onPointSelected(i, pointPositions.get(selectedIndex));
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                //是否是点击事件
                float upX = event.getX();
                float upY = event.getY();
                // A release within 8 dp of the down point on both axes counts as a tap and selects
                // the nearest point.
                if(Math.abs(upX - downX) < DimenUtil.dpToPx(8) &&  Math.abs(upY - downY) < DimenUtil.dpToPx(8)){
                    selectedIndex = nearestPointIndex(upX);
                    invalidate();
                    if(pointSelectedListener != null && selectedIndex > -1){
                        for(int i=0; i<records.size(); i++) {
                            if (visibleRecords.get(selectedIndex).statDate.equals(records.get(i).statDate)) {
                                // Guards against pointPositions being empty, as in the
                                // single-point case, before the listener is called.
                                if (selectedIndex < pointPositions.size()) {
                                    pointSelectedListener.onPointSelected(i, pointPositions.get(selectedIndex));
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Null or empty input is ignored, so the previous chart stays on screen.
     */
    public void setDatas(List<LearnRecordBean> records) {
        if(null == records || records.size() == 0){
            return;
        }
        this.records.clear();
        this.records.addAll(records);
        refreshData();
    }

    /**
     * Recomputes from the current records, so setType and setDatas can be called in either order.
     */
    public void setType(int type){
        this.type = type;
        refreshData();
    }

    /**
     * index is a position in the full records list, and point is that record's on-screen position
     * rounded down to whole pixels.
     */
    public interface OnPointSelectedListener{
        void onPointSelected(int index, Point point);
    }
}
