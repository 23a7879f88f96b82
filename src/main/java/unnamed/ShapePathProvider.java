/*
 * Builds the closed outline Path of a four-sided shape inside given bounds. Indices 0 to 3 walk
 * clockwise from the top-right corner. buildPath first computes, for every index, a segment from
 * the corner treatment and the matrices that place it. A second pass appends each segment and the
 * edge shape that spans the gap to the next segment. Edge shapes that overlap their neighbours are
 * collected in edgePath and unioned into the result on API 19+. All scratch paths, arrays and
 * matrices are instance fields reused on every call, and getInstance hands out one shared
 * instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

public class ShapePathProvider {

  /**
   * Segment i is produced by corner treatment i in updateEdgeMatrix and appended to the outline by
   * addEdgePath.
   */
  public final SegmentPath[] edgeTreatments = new SegmentPath[4];
  /**
   * edgeMatrices[i] maps segment i from its local frame into bounds coordinates. cornerMatrices[i]
   * starts at that segment's mapped end point with the same rotation.
   */
  public final Matrix[] edgeMatrices = new Matrix[4];
  public final Matrix[] cornerMatrices = new Matrix[4];
  /**
   * tempPoint, tempFloats, endPoints, shapePath and tempPath are overwritten by every helper, so
   * calls on one instance must not overlap.
   */
  public final PointF tempPoint = new PointF();
  public final Path edgePath = new Path();
  public final Path rectPath = new Path();
  public final SegmentPath shapePath = new SegmentPath();
  public final float[] tempFloats = new float[2];
  public final float[] endPoints = new float[2];
  public final Path cornerPath = new Path();
  public final Path tempPath = new Path();
  /**
   * When false, addCornerPath skips the intersection tests and always appends the edge shape to
   * the output path.
   */
  public boolean operationEnabled = true;

  public ShapePathProvider() {
    for (int i = 0; i < 4; i++) {
      edgeTreatments[i] = new SegmentPath();
      edgeMatrices[i] = new Matrix();
      cornerMatrices[i] = new Matrix();
    }
  }

  /**
   * Bundles the inputs of one build so the helpers can share them; the constructor stores the
   * given references as they are.
   */
  public static final class BuildParams {
    @NonNull public final ShapeModel shapeAppearance;
    public final float interpolation;
    @NonNull public final RectF bounds;
    @Nullable public final PathListener listener;
    @NonNull public final Path path;

    public BuildParams(
        @NonNull ShapeModel shapeAppearance,
        float interpolation,
        RectF bounds,
        @Nullable PathListener listener,
        Path path) {
      this.listener = listener;
      this.shapeAppearance = shapeAppearance;
      this.interpolation = interpolation;
      this.bounds = bounds;
      this.path = path;
    }
  }

  /**
   * Rewinds all three paths first so nothing carries over from an earlier call. rectPath holds the
   * plain bounds rectangle used by the path operations.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void buildPath(
      ShapeModel shapeAppearance,
      float interpolation,
      RectF bounds,
      PathListener pathListener,
      @NonNull Path path) {
    path.rewind();
    edgePath.rewind();
    rectPath.rewind();
    rectPath.addRect(bounds, Path.Direction.CW);
    BuildParams buildParams = new BuildParams(shapeAppearance, interpolation, bounds, pathListener, path);
    // All matrices are built before any drawing because addCornerPath for index i reads segment
    // and matrix i+1, with index 3 wrapping to 0.
    for (int i = 0; i < 4; i++) {
      updateEdgeMatrix(buildParams, i);
      updateCornerMatrix(i);
    }
    for (int i = 0; i < 4; i++) {
      addEdgePath(buildParams, i);
      addCornerPath(buildParams, i);
    }
    // Overlapping edge shapes collected in edgePath are merged in by union only after the main
    // contour is closed, and only on API 19+, where Path.op exists.
    path.close();
    edgePath.close();
    if (Build.VERSION.SDK_INT >= 19 && !edgePath.isEmpty()) {
      path.op(edgePath, Path.Op.UNION);
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @UiThread
  @NonNull
  public static ShapePathProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Fills segment index from the corner treatment with a 90-degree angle and the corner size. It
   * then places the segment by translating to the bounds corner and pre-rotating, so local points
   * are rotated first and then moved. For example, index 0 goes to (right, top) with a 90-degree
   * turn.
   */
  public final void updateEdgeMatrix(@NonNull BuildParams buildParams, int index) {
    CornerSizeValue size = getCornerSize(index, buildParams.shapeAppearance);
    getCornerTreatment(index, buildParams.shapeAppearance).getCornerPath(
        edgeTreatments[index], 90.0f, buildParams.interpolation, buildParams.bounds, size);

    float angle = getAngle(index);
    edgeMatrices[index].reset();
    getCornerPoint(index, buildParams.bounds, tempPoint);
    edgeMatrices[index].setTranslate(tempPoint.x, tempPoint.y);
    edgeMatrices[index].preRotate(angle);
  }

  /**
   * The mapped end of segment index becomes the origin of cornerMatrices[index], which uses the
   * same rotation as the edge matrix.
   */
  public final void updateCornerMatrix(int index) {
    tempFloats[0] = edgeTreatments[index].getEndX();
    tempFloats[1] = edgeTreatments[index].getEndY();
    edgeMatrices[index].mapPoints(tempFloats);
    float angle = getAngle(index);
    cornerMatrices[index].reset();
    cornerMatrices[index].setTranslate(tempFloats[0], tempFloats[1]);
    cornerMatrices[index].preRotate(angle);
  }

  /**
   * Clockwise from the top right: 0 is top-right, 1 bottom-right, 2 bottom-left and 3 top-left.
   * Out-of-range indices fall back to top-right.
   */
  public final void getCornerPoint(int index, @NonNull RectF bounds, @NonNull PointF pointF) {
    switch (index) {
      case 1:
        pointF.set(bounds.right, bounds.bottom);
        break;
      case 2:
        pointF.set(bounds.left, bounds.bottom);
        break;
      case 3:
        pointF.set(bounds.left, bounds.top);
        break;
      case 0:
      default:
        pointF.set(bounds.right, bounds.top);
        break;
    }
  }

  public static class InstanceHolder {
    public static final ShapePathProvider INSTANCE = new ShapePathProvider();
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public interface PathListener {

    void onEdgePath(SegmentPath shapePath, Matrix matrix, int i);

    void onCornerPath(SegmentPath shapePath, Matrix matrix, int i);
  }

  /**
   * Index i picks the side that follows segment i clockwise: 0 the right side, 1 the bottom, 2 the
   * left and 3 the top.
   */
  public final EdgeShape getEdgeTreatment(int index, @NonNull ShapeModel shapeAppearance) {
    switch (index) {
      case 1:
        return shapeAppearance.getBottomEdge();
      case 2:
        return shapeAppearance.getLeftEdge();
      case 3:
        return shapeAppearance.getTopEdge();
      case 0:
      default:
        return shapeAppearance.getRightEdge();
    }
  }

  public final CornerShape getCornerTreatment(int index, @NonNull ShapeModel shapeAppearance) {
    switch (index) {
      case 1:
        return shapeAppearance.getBottomRightCorner();
      case 2:
        return shapeAppearance.getBottomLeftCorner();
      case 3:
        return shapeAppearance.getTopLeftCorner();
      case 0:
      default:
        return shapeAppearance.getTopRightCorner();
    }
  }

  public final CornerSizeValue getCornerSize(int index, @NonNull ShapeModel shapeAppearance) {
    switch (index) {
      case 1:
        return shapeAppearance.getBottomRightCornerSize();
      case 2:
        return shapeAppearance.getBottomLeftCornerSize();
      case 3:
        return shapeAppearance.getTopLeftCornerSize();
      case 0:
      default:
        return shapeAppearance.getTopRightCornerSize();
    }
  }

  /**
   * Maps the end of segment index into bounds coordinates. For indices 1 and 3 it returns the
   * horizontal distance to the bounds centre, otherwise the vertical distance. For example, with
   * left 0, right 100 and a mapped x of 80, index 1 gives 30.
   */
  public final float getEdgeDistance(@NonNull RectF bounds, int index) {
    tempFloats[0] = edgeTreatments[index].endX;
    tempFloats[1] = edgeTreatments[index].endY;
    edgeMatrices[index].mapPoints(tempFloats);
    if (index == 1 || index == 3) {
      return Math.abs(bounds.centerX() - tempFloats[0]);
    }
    else {
      return Math.abs(bounds.centerY() - tempFloats[1]);
    }
  }

  public final void addCornerPath(@NonNull BuildParams buildParams, int index) {
    // The gap runs from the mapped end of segment index to the mapped start of the next segment.
    int nextIndex = (index + 1) % 4;
    tempFloats[0] = edgeTreatments[index].getEndX();
    tempFloats[1] = edgeTreatments[index].getEndY();
    edgeMatrices[index].mapPoints(tempFloats);
    endPoints[0] = edgeTreatments[nextIndex].getStartX();
    endPoints[1] = edgeTreatments[nextIndex].getStartY();
    edgeMatrices[nextIndex].mapPoints(endPoints);
    // The straight-line gap length less 0.001, clamped at 0. A 10-unit gap gives 9.999, and
    // coincident points give 0.
    float arcAngle = Math.max(((float)
        Math.hypot(
            tempFloats[0] - endPoints[0],
            tempFloats[1] - endPoints[1])) - 0.001f,
        0);
    float edgeDistance = getEdgeDistance(buildParams.bounds, index);
    // The edge shape draws from the origin of its local frame, which cornerMatrices[index] then
    // places.
    shapePath.reset(0, 0);

    EdgeShape edgeShape = getEdgeTreatment(index, buildParams.shapeAppearance);
    edgeShape.getEdgePath(arcAngle, edgeDistance, buildParams.interpolation, shapePath);
    cornerPath.reset();
    shapePath.applyToPath(cornerMatrices[index], cornerPath);
    // forceIntersection short-circuits both overlap tests. Each intersectsEdge call changes
    // cornerPath in place. When a test hits, the shape is drawn into edgePath from a moveTo at its
    // mapped start, for the later union; otherwise it extends the output contour directly.
    if (operationEnabled
        && Build.VERSION.SDK_INT >= 19
        && (edgeShape.forceIntersection() || intersectsEdge(cornerPath, index) || intersectsEdge(cornerPath, nextIndex))) {
      cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);
      tempFloats[0] = shapePath.getStartX();
      tempFloats[1] = shapePath.getStartY();
      cornerMatrices[index].mapPoints(tempFloats);
      edgePath.moveTo(tempFloats[0], tempFloats[1]);
      shapePath.applyToPath(cornerMatrices[index], edgePath);
    }
    else {
      shapePath.applyToPath(cornerMatrices[index], buildParams.path);
    }
    // Listeners receive the local shape and its matrix, not mapped coordinates.
    if (buildParams.listener != null) {
      buildParams.listener.onCornerPath(shapePath, cornerMatrices[index], index);
    }
  }

  /**
   * Draws segment index into tempPath and intersects it with cornerPath, which replaces
   * cornerPath's contents. The method reports an overlap when the remaining bounds are not empty.
   */
  @RequiresApi(19)
  public final boolean intersectsEdge(Path cornerPath, int index) {
    tempPath.reset();
    edgeTreatments[index].applyToPath(edgeMatrices[index], tempPath);
    RectF cornerBounds = new RectF();
    cornerPath.computeBounds(cornerBounds, true);
    tempPath.computeBounds(cornerBounds, true);
    cornerPath.op(tempPath, Path.Op.INTERSECT);
    cornerPath.computeBounds(cornerBounds, true);
    return !cornerBounds.isEmpty()
        || cornerBounds.width() > 1.0f && cornerBounds.height() > 1.0f;
  }

  /**
   * Index 0 starts the contour with moveTo. Later indices use lineTo from the previous end, so the
   * segments and the edge shapes between them chain into one outline in buildPath's order.
   */
  public final void addEdgePath(@NonNull BuildParams buildParams, int index) {
    tempFloats[0] = edgeTreatments[index].getStartX();
    tempFloats[1] = edgeTreatments[index].getStartY();
    edgeMatrices[index].mapPoints(tempFloats);
    if (index == 0) {
      buildParams.path.moveTo(tempFloats[0], tempFloats[1]);
    }
    else {
      buildParams.path.lineTo(tempFloats[0], tempFloats[1]);
    }
    edgeTreatments[index].applyToPath(edgeMatrices[index], buildParams.path);
    if (buildParams.listener != null) {
      buildParams.listener.onEdgePath(edgeTreatments[index], edgeMatrices[index], index);
    }
  }

  /**
   * Index 0 gives 90 degrees, 1 gives 180, 2 gives 270 and 3 gives 360.
   */
  public final float getAngle(int index) {
    return 90 * (index + 1);
  }

  /**
   * Same as buildPath with no listener.
   */
  public void getPath(
      ShapeModel shapeAppearance,
      float interpolation,
      RectF bounds,
      @NonNull Path path) {
    buildPath(shapeAppearance, interpolation, bounds, null, path);
  }
}
