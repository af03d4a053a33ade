/*
 * Drives a morph between a series of recorded frames of one drawing as a single Animator, building
 * a private AnimatorSet the first time start() runs. start() turns each frame log into its
 * element, rotating copies first in rotate modes, and buildAnimators walks the source element
 * tree: groups recurse child by child, and each path gets animators for its shape and fill
 * attributes plus, usually, one for its outline, whose evaluator depends on the mode. Every
 * animator goes through addToSet so they all play together, and stagger exists only as start
 * delays. The mode, frame, stagger, fraction, repeat, interpolator and start delay settings are
 * read only during the build, so they must be set before the first start that adds an animator.
 */
package com.samsung.android.animation.spr;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import com.samsung.android.transform.ShapeMatrix;
import com.samsung.android.spr.drawable.document.AnimationLog;
import com.samsung.android.spr.drawable.document.attribute.Attribute;
import com.samsung.android.spr.drawable.document.attribute.CubicShape;
import com.samsung.android.spr.drawable.document.attribute.EvaluatorNode;
import com.samsung.android.shader.element.ElementBase;
import com.samsung.android.shader.element.GroupObject;
import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class SprAnimationSet extends Animator {
    /**
     * Share of the duration over which staggered group children have their starts spread; with
     * 1000 ms and four children each step is 125 ms.
     */
    private static final float HALF = 0.5f;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ROTATE = 1;
    public static final int TYPE_SCALE = 2;
    public static final int TYPE_TRANSLATE = 3;
    public static final int TYPE_ALPHA = 4;
    public static final int TYPE_COLOR = 5;
    public static final int TYPE_PATH = 6;
    public static final int TYPE_SIZE = 7;
    public static final int TYPE_FILL = 8;
    public static final int TYPE_ROTATE_KEYFRAME = 10;
    public static final int TYPE_SCALE_KEYFRAME = 11;
    public static final int TYPE_TRANSLATE_KEYFRAME = 12;

    /**
     * Modes are multiples of 256; setValues treats any value from MODE_FILL_START up as two-ended,
     * and start() rotates the frames for any value from MODE_ROTATE_CW up.
     */
    public static final int MODE_SEQUENTIAL = 0;
    public static final int MODE_FILL_START = 256;
    public static final int MODE_FILL_CENTER = 512;
    public static final int MODE_FILL_END = 768;
    public static final int MODE_FILL_RANDOM = 1024;
    public static final int MODE_ROTATE_CW = 1280;
    public static final int MODE_ROTATE_CCW = 1536;
    public static final int MODE_ROTATE_HALF = 1792;
    public static final int MODE_ROTATE_FULL = 2048;

    /**
     * Count and mode values are passed unchanged to ValueAnimator.setRepeatCount and
     * setRepeatMode, so they share its meanings: -1 repeats forever, mode 1 restarts and mode 2
     * reverses.
     */
    public static final int REPEAT_NONE    =  0;
    public static final int REPEAT_RESTART =  1;
    public static final int REPEAT_INFINITE = -1;
    public static final int REVERSE_MODE = 1;
    public static final int REPEAT_REVERSE = 2;

    /**
     * Log whose element is the tree being animated and whose left, top, right and bottom give the
     * flip bounds and the rotation pivot.
     */
    private final AnimationLog source;

    private TimeInterpolator interpolator;

    private long startDelay;
    /**
     * Builder returned by the first play() call; every later animator joins it through with().
     */
    private AnimatorSet.Builder builder;
    private AnimatorSet animatorSet;
    /**
     * Single stored listener, attached to the set when the set is created.
     */
    private Animator.AnimatorListener listener;
    private long duration;

    /**
     * Count of staggered path animators added so far in the current build; start() resets it to
     * zero.
     */
    private int staggerIndex;
    private long staggerDelay;

    // Properties
    private int mode = MODE_SEQUENTIAL;
    private ArrayList animations;
    private boolean staggered = false;
    /**
     * Optional per-frame fractions; when set they need at least one entry per frame, and they
     * serve both as keyframe times and as each frame's share of the rotation.
     */
    private float[] keyframeFractions;
    private int repeatMode = REPEAT_RESTART;
    private int repeatCount = 0;

    public SprAnimationSet(AnimationLog source, AnimationLog start,
        AnimationLog end, long duration) {
        // Delegates with a null list, then replaces it with a two-frame list of start and end.
        this(source, null, duration);
        animations = new ArrayList();
        animations.add(start);
        animations.add(end);
    }

    public SprAnimationSet(AnimationLog source, ArrayList animations,
        long duration) {
        this.source = source;
        this.duration = duration;
        setMode(MODE_SEQUENTIAL);
        setAnimations(animations);
    }

    private void addToSet(ValueAnimator animator) {
        // Repeat settings are copied onto each child, since the set itself is never given them, so
        // changing them after the build has no effect.
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(repeatMode);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // The listener stored at this moment, if any, is attached once, when the set is
            // created.
            if (listener != null) {
                animatorSet.addListener(listener);
            }
            builder = animatorSet.play(animator);
        } else {
            // All children start together; any offset comes from each child's own start delay.
            builder.with(animator);
        }
    }

    private void setValues(ValueAnimator animator, Object... values) {
        // Fill and rotate modes keep only the first and last frames, so middle frames are dropped
        // there.
        if (mode >= MODE_FILL_START) {
            animator.setObjectValues(values[0], values[values.length - 1]);
        } else {
            if (keyframeFractions != null) {
                ArrayList keyframes = new ArrayList();
                // Keyframe i pairs fraction i with frame i, so the fractions array must be at
                // least as long as the frame list or the indexing throws.
                for (int i = 0; i < values.length; i++) {
                    keyframes.add(Keyframe.ofObject(
                        keyframeFractions[i], values[i]));
                }
                animator.setValues(PropertyValuesHolder.ofKeyframe("",
                    (Keyframe[]) keyframes.toArray(new Keyframe[0])));
            } else
                animator.setObjectValues(values);
        }
    }

    /**
     * Recurses over matching subtrees: source is the element in the base tree and values holds the
     * element at the same position in each frame, so every frame must share the base tree's shape.
     * Only types 16 and 4 produce animators; other types are passed over.
     */
    private void buildAnimators(ElementBase source, ArrayList values) {
        switch (source.type) {
            case 16:
            GroupObject groupSource = (GroupObject) source;
            // staggerDelay is a field, so a nested group resets it and the outer group's later
            // children then use the nested value. With zero children the division gives infinity,
            // but the loop then adds nothing.
            staggerDelay = (long)(HALF * duration / groupSource.computeChildrenSize());
            for (int i = 0, count = groupSource.computeChildrenSize(); i < count; i++) {
                ArrayList childElements = new ArrayList();
                // Each frame element must be a group or the cast throws; child i of every frame
                // forms the values for source child i.
                for (ElementBase groupElement : (ArrayList<ElementBase>) values)
                    childElements.add(((GroupObject) groupElement).getChild(i));
                buildAnimators(groupSource.getChild(i), childElements);
            }
            break;
            case 4:
            // Attribute animators are added first and are not staggered; they use only
            // this.startDelay.
            buildKeyframeAnimators(source, values);

            Path2 path2Original = (Path2)source;
            ValueAnimator animator;
            animator = new ValueAnimator();
            setValues(animator, values.toArray());

            // The four fill modes pass this.source's bounds and a variant index from 0 to 3 to
            // PathFlipEvaluator.
            if (mode == MODE_FILL_START) {
                animator.setEvaluator(new PathFlipEvaluator(path2Original,
                    this.source.left, this.source.top, this.source.right,
                    this.source.bottom, 0));
            } else if (mode == MODE_FILL_CENTER) {
                animator.setEvaluator(new PathFlipEvaluator(path2Original,
                    this.source.left, this.source.top, this.source.right,
                    this.source.bottom, 1));
            } else if (mode == MODE_FILL_END) {
                animator.setEvaluator(new PathFlipEvaluator(path2Original,
                    this.source.left, this.source.top, this.source.right,
                    this.source.bottom, 2));
            } else if (mode == MODE_FILL_RANDOM) {
                animator.setEvaluator(new PathFlipEvaluator(path2Original,
                    this.source.left, this.source.top, this.source.right,
                    this.source.bottom, 3));
            } else if (mode == MODE_ROTATE_CW) {
                // Rotate modes pass half the source's width and height as the pivot plus a byte
                // code; the frames themselves were already rotated in start().
                animator.setEvaluator(new PathRotateEvaluator(path2Original,
                    ((this.source.right - this.source.left) / 2.0f),
                    ((this.source.bottom - this.source.top) / 2.0f),
                    (byte) 0));
            } else if (mode == MODE_ROTATE_CCW) {
                animator.setEvaluator(new PathRotateEvaluator(path2Original,
                    ((this.source.right - this.source.left) / 2.0f),
                    ((this.source.bottom - this.source.top) / 2.0f),
                    (byte) 1));
            } else if (mode == MODE_ROTATE_HALF) {
                animator.setEvaluator(new PathRotateEvaluator(path2Original,
                    ((this.source.right - this.source.left) / 2.0f),
                    ((this.source.bottom - this.source.top) / 2.0f),
                    (byte) 4));
            } else if (mode == MODE_ROTATE_FULL) {
                animator.setEvaluator(new PathRotateEvaluator(path2Original,
                    ((this.source.right - this.source.left) / 2.0f),
                    ((this.source.bottom - this.source.top) / 2.0f),
                    (byte) 5));
            } else {
                // Any other mode value, MODE_SEQUENTIAL included, ends up here.
                animator.setEvaluator(new PathEvaluator(path2Original));
                // When the first and last frames match point for point, break leaves the switch
                // and no outline animator is added, so it neither runs nor takes a stagger slot.
                if (sameFrames((Path2) values.get(0),
                    (Path2) values.get(values.size() - 1)))
                    break;
            }
            // Local copy, so stagger offsets do not build up in the field; with a 125 ms step the
            // third staggered path starts at startDelay + 250.
            long startDelay = this.startDelay;
            if (staggered) {
                startDelay += (staggerDelay * staggerIndex);
                staggerIndex++;
            }

            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.setStartDelay(startDelay);
            addToSet(animator);
            break;
        }
    }

    /**
     * Compares only as many points as path1 holds, with exact float equality; path2 needs at least
     * that many, its extra points are not looked at, and an empty path1 counts as the same.
     */
    private boolean sameFrames(Path2 path1, Path2 path2) {
        int size = path1.points.size();
        for (int i = 0; i < size; i++) {
            PathPoint point1 = (PathPoint) path1.points.get(i);
            PathPoint point2 = (PathPoint) path2.points.get(i);
            if (point1.type != point2.type)
                return false;
            if (point1.x1 != point2.x1)
                return false;
            if (point1.y1 != point2.y1)
                return false;
            if (point1.x2 != point2.x2)
                return false;
            if (point1.y2 != point2.y2)
                return false;
            if (point1.x3 != point2.x3)
                return false;
            if (point1.y3 != point2.y3)
                return false;
        }
        return true;
    }

    // Rotates a copy of each frame around the source's centre by its share of the total angle
    private ArrayList rotatedAnimations() {
        // Angles per mode: CW -90, CCW -180, HALF 90, FULL 180, and any other value -180.
        ArrayList rotatedElements = new ArrayList();
        float degrees = 0;
        if (mode == MODE_ROTATE_CW)
            degrees = -180 * 0.5f;
        else if (mode == MODE_ROTATE_CCW) {
            degrees = -180;
        } else if (mode == MODE_ROTATE_HALF) {
            degrees = -180 * -0.5f;
        } else if (mode == MODE_ROTATE_FULL) {
            degrees = -180 * -1.0f;
        } else
            degrees = -180;
        int size = animations.size();
        for (int i = 0; i < size; i++) {
            try {
                AnimationLog element = (AnimationLog) animations.get(i);
                AnimationLog copy = element.copy();
                float fraction;
                // Without fractions frame i gets i/size of the angle, so the last frame stops
                // short: two frames in CW mode are turned by 0 and -45 degrees.
                if (keyframeFractions != null)
                    fraction = keyframeFractions[i];
                else
                    fraction = (float) i / size;
                ShapeMatrix rotateTransform = new ShapeMatrix();
                rotateTransform.postRotate(degrees * fraction, (this.source.right - this.source.left) / 2.0f, (this.source.bottom - this.source.top) / 2.0f);
                rotateTransform.transform(copy);
                rotatedElements.add(copy);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return rotatedElements;
    }

    /**
     * Adds one animator per shape or fill attribute of source, taking child i of each frame as the
     * value for attribute i, so every frame must list its attributes in the same order. These
     * animators take all frames directly and ignore the mode and keyframe fractions.
     */
    private void buildKeyframeAnimators(ElementBase source, ArrayList values) {
        ArrayList children = source.children;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Attribute attribute = (Attribute) children.get(i);
            ValueAnimator animator;
            switch (attribute.kind) {
                case 32:
                case 35:
                // With exactly three frames, a shape whose first and third entries carry no extra
                // data and compare equal is skipped; this break leaves the switch, not the loop.
                if (values.size() == 3) {
                    CubicShape cs1 = (CubicShape)((ElementBase)values.get(0)).children.get(i);
                    CubicShape cs3 = (CubicShape)((ElementBase)values.get(2)).children.get(i);
                    if (cs1.extra == null && cs3.extra == null && cs1.value == cs3.value)
                        break;
                }
                ArrayList shapes = new ArrayList();
                for (ElementBase element : (ArrayList<ElementBase>) values) {
                    shapes.add(element.children.get(i));
                }
                animator = new ValueAnimator();
                animator.setObjectValues(shapes.toArray());
                animator.setEvaluator(new ShapeStateEvaluator(
                    (CubicShape) attribute, source));
                animator.setDuration(duration);
                animator.setInterpolator(interpolator);
                animator.setStartDelay(startDelay);
                addToSet(animator);
                break;
                case 40:
                ArrayList alphas = new ArrayList();
                for (ElementBase element : (ArrayList<ElementBase>) values)
                    alphas.add(element.children.get(i));
                animator = new ValueAnimator();
                animator.setObjectValues(alphas.toArray());
                // SprFillEvaluator writes into the source's own node, so the base tree itself
                // holds the current fill.
                animator.setEvaluator(new SprFillEvaluator(
                    (EvaluatorNode) attribute));
                animator.setDuration(duration);
                animator.setInterpolator(interpolator);
                animator.setStartDelay(startDelay);
                addToSet(animator);
                break;
            }
        }
    }

    /**
     * Before the build the value only feeds buildAnimators; afterwards AnimatorSet.setDuration
     * overrides every child's duration, while staggered start delays keep the values computed from
     * the old one.
     */
    public SprAnimationSet withDuration(long duration) {
        this.duration = duration;
        if (animatorSet != null) {
            animatorSet.setDuration(duration);
        }
        return this;
    }

    /**
     * Reverses each child on its own rather than the set; start() must have built the set first,
     * or animatorSet is null.
     */
    public void reverse2() {
        for (Animator animator : animatorSet.getChildAnimations())
            ((ValueAnimator) animator).reverse();
    }

    /**
     * Read only while building in start(), so a change after the set exists has no effect.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAnimations(ArrayList animations) {
        this.animations = animations;
    }

    public void setStaggered(boolean staggered) {
        this.staggered = staggered;
    }

    /**
     * Keeps the array it is given, so a caller who passes an array and later changes it changes
     * the fractions used at the next build.
     */
    public void setKeyframeFractions(float... values) {
        this.keyframeFractions = values;
    }

    @Override
    public void addListener(AnimatorListener listener) {
        // Only one listener is kept before the build: a second call replaces the first and only
        // the last gets attached. After the build each call adds directly to the set, and the base
        // Animator's list is never used.
        this.listener = listener;
        if (animatorSet != null)
            animatorSet.addListener(listener);
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public void end() {
        // Before the build there is nothing to control, so these calls do nothing and the state
        // queries below report false.
        if (animatorSet != null)
            animatorSet.end();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    @Override
    public long getStartDelay() {
        return startDelay;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean isPaused() {
        if (animatorSet != null)
            return animatorSet.isPaused();
        return false;
    }

    @Override
    public boolean isRunning() {
        if (animatorSet != null)
            return animatorSet.isRunning();
        return false;
    }

    @Override
    public void pause() {
        if (animatorSet != null)
            animatorSet.pause();
    }

    @Override
    public void resume() {
        if (animatorSet != null)
            animatorSet.resume();
    }

    @Override
    public Animator setDuration(long duration) {
        return withDuration(duration);
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator) {
        // Used only when animators are built, like the start delay.
        this.interpolator = interpolator;
    }

    @Override
    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    @Override
    public void start() {
        // The set is built once; if the build adds no animator it stays null, start() does nothing
        // and the next call tries again.
        if (animatorSet == null) {
            // Rotate modes animate rotated copies of the frames; all other modes use the stored
            // logs.
            ArrayList elements = mode >= MODE_ROTATE_CW ? rotatedAnimations() : animations;
            ArrayList pathElements = new ArrayList();
            for (AnimationLog k : (ArrayList<AnimationLog>) elements)
                pathElements.add(k.getElement());
            staggerIndex = 0;
            buildAnimators(source.getElement(), pathElements);
        }
        if (animatorSet != null)
            animatorSet.start();
    }
}
