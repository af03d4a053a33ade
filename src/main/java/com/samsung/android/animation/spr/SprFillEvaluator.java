/*
 * Linearly interpolates a fill value between two frame nodes, writing it into one shared target
 * node that every call returns.
 */
package com.samsung.android.animation.spr;

import android.animation.TypeEvaluator;

import com.samsung.android.spr.drawable.document.attribute.EvaluatorNode;

public class SprFillEvaluator implements TypeEvaluator
{
    static final String TAG = "SPRAnimationFillEvaluator";
    EvaluatorNode target;

    public SprFillEvaluator(EvaluatorNode target) {
        this.target = target;
    }

    public Object evaluate(float fraction, Object startValue, Object endValue)
    {
      // Fractions outside 0 to 1, as overshooting interpolators give, leave the last value; start
      // 0.2 and end 1.0 at 0.5 give 0.6.
      if (!(fraction > 1.0f) && !(fraction < 0)) {
            EvaluatorNode startFill = (EvaluatorNode) startValue;
            EvaluatorNode endFill = (EvaluatorNode) endValue;

            target.fillValue = startFill.fillValue + (fraction * (endFill.fillValue - startFill.fillValue));

            return target;
        }
        return target;
    }
}
