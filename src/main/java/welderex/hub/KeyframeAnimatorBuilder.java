/*
 * Builds one endlessly repeating ObjectAnimator for an AnimationTarget from per-property keyframe
 * tracks. addFloatValues and addIntValues check the lengths and store fractions with values keyed
 * by property name, so a second call for the same property replaces the first. build turns every
 * stored track into keyframes rotated to begin at startIndex, then applies the duration and the
 * optional interpolator.
 */
package welderex.hub;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 主要构造关键帧动画.
 */

public final class KeyframeAnimatorBuilder
{
	/**
	 * Animator duration in milliseconds; 2000 unless changed before build.
	 */
	public long duration;
	public Interpolator interpolator;
	/**
	 * Index into each track where playback begins; it must be below every track's length or build
	 * throws.
	 */
	public int startIndex;//default = 0
	public final AnimationTarget target;
	public final HashMap<String, ValuesHolder<?>> valuesHolders;

	public KeyframeAnimatorBuilder(AnimationTarget target)
	{
		this.valuesHolders = new HashMap<>();
		this.duration = 2000L;
		this.startIndex = 0;
		this.target = target;
	}

	public static void checkLengths(int value, int size)
	{
		if (value != size)
		{
			throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", value, size));
		}
	}

	public final ObjectAnimator build()
	{
		// Holder order follows HashMap iteration, which is not defined.
		PropertyValuesHolder[] varArgs = new PropertyValuesHolder[this.valuesHolders.size()];
		int valuesHolderIndex = 0;
		for (Map.Entry<String, ValuesHolder<?>> mapEntry : this.valuesHolders.entrySet())
		{
			ValuesHolder<?> valuesHolder = mapEntry.getValue();
			float[] fractions = valuesHolder.fractions;
			Keyframe[] keyframes = new Keyframe[fractions.length];
			// Fractions are shifted so that the keyframe at startIndex lands at 0.
			float offset = fractions[this.startIndex];
			for (int i = this.startIndex; i < this.startIndex + valuesHolder.values.length; i++)
			{
				int keyframeIndex = i - this.startIndex;
				int realI = i % valuesHolder.values.length;
				float fraction = fractions[realI] - offset;
				if (fraction < 0.0F)
				{
					// Wrapped entries are moved forward by the last fraction. For example,
					// fractions {0, 0.25, 1} with startIndex 1 have offset 0.25 and give 0 and
					// 0.75, and the wrapped first entry gives -0.25 + 1 = 0.75.
					fraction += fractions[fractions.length - 1];
				}
				// The holder type picks the keyframe kind; other ValuesHolder subclasses get
				// object keyframes.
				if (valuesHolder instanceof KeyframeAnimatorBuilder.IntValues)
				{
					keyframes[keyframeIndex] = Keyframe.ofInt(fraction, (Integer) valuesHolder.values[realI]);
				}
				else if (valuesHolder instanceof KeyframeAnimatorBuilder.FloatValues)
				{
					keyframes[keyframeIndex] = Keyframe.ofFloat(fraction, (Float) valuesHolder.values[realI]);
				}
				else
				{
					keyframes[keyframeIndex] = Keyframe.ofObject(fraction, valuesHolder.values[realI]);
				}
			}
			PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe(valuesHolder.property, keyframes);
			varArgs[valuesHolderIndex] = propertyValuesHolder;
			valuesHolderIndex++;
		}
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this.target, varArgs);
		objectAnimator.setDuration(this.duration);
		// -1 is ValueAnimator.INFINITE, so the animation loops until cancelled.
		objectAnimator.setRepeatCount(-1);
		// The interpolator is null when setPathInterpolator was never called, which the animator
		// runs as linear timing.
		objectAnimator.setInterpolator(this.interpolator);
		return objectAnimator;
	}

	public final void setPathInterpolator(float... values)
	{
		// The curve is always the same ease-in-out path; the given values are only stored on the
		// holder.
		PathInterpolatorHolder pathInterpolatorHolder = new PathInterpolatorHolder(new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
		pathInterpolatorHolder.values = values;
		this.interpolator = pathInterpolatorHolder;
	}

	public final void addFloatValues(float[] fractions, FloatAnimProperty property, Float[] values)
	{
		checkLengths(fractions.length, values.length);
		this.valuesHolders.put(property.getName(), new FloatValues(fractions, property, values));
	}

	public final void addIntValues(float[] fractions, IntAnimProperty property, Integer[] values)
	{
		checkLengths(fractions.length, values.length);
		this.valuesHolders.put(property.getName(), new IntValues(fractions, property, values));
	}

	public final class IntValues extends ValuesHolder<Integer>
	{
		public IntValues(float[] fractions, IntAnimProperty property, Integer[] values)
		{
			super(fractions, property, values);
		}
	}

	public final class FloatValues extends ValuesHolder<Float>
	{
		public FloatValues(float[] fractions, FloatAnimProperty property, Float[] values)
		{
			super(fractions, property, values);
		}
	}

	/**
	 * One track: fractions[i] is the time point for values[i], and the add methods check that both
	 * lengths are equal.
	 */
	public class ValuesHolder<T>
	{
		public final float[] fractions;
		public final Property property;
		public final T[] values;

		public ValuesHolder(float[] fractions, Property property, T[] values)
		{
			this.fractions = fractions;
			this.property = property;
			this.values = values;
		}
	}
}
