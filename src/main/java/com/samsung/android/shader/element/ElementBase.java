/*
 * Gives shader elements a list of child attributes, binary read and write for that list, and a way
 * to reshape it for a new target size. readFrom and writeTo handle only the child list. Subclasses
 * read or write their own values first and then call them, and getSize counts the bytes of that
 * layout. applyTransform passes one set of resize arguments to every child, and remapValue gives
 * subclasses the stretch rule for single coordinates. copy gives each copy its own list of copied
 * children.
 */
package com.samsung.android.shader.element;

import android.graphics.Paint;
import android.util.Log;

import com.samsung.android.animation.graphics.model.AttributeInputStream;
import com.samsung.android.animation.graphics.model.attribute.AlphaElement;
import com.samsung.android.animation.graphics.model.attribute.Attribute;
import com.samsung.android.animation.graphics.model.attribute.ClipPathAttribute;
import com.samsung.android.animation.graphics.model.attribute.ClipRectAttribute;
import com.samsung.android.animation.graphics.model.attribute.EvaluatorNode;
import com.samsung.android.animation.graphics.model.attribute.FillAttribute;
import com.samsung.android.animation.graphics.model.attribute.LineShape;
import com.samsung.android.animation.graphics.model.attribute.MatrixState;
import com.samsung.android.animation.graphics.model.attribute.RotateElement;
import com.samsung.android.animation.graphics.model.attribute.StrokeJoinAttribute;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Base class of the elements.
 *
 */
public abstract class ElementBase implements Cloneable {

    // element types
	static public final byte TYPE_ZERO = 0;
	static public final byte TYPE_ONE = 1;
	static public final byte TYPE_TWO = 2;
	static public final byte TYPE_THREE = 3;
	static public final byte TYPE_FOUR = 4;
	static public final byte TYPE_FIVE = 5;

	static public final byte TYPE_SIXTEEN = 16;
	static public final byte TYPE_SEVENTEEN = 17;

	private static final String TAG = ElementBase.class.getSimpleName();

    /** The element type */
	public final byte type;

	/**
	 * Raw list that must hold only Attribute objects, because writeChildren, computeChildrenSize,
	 * applyTransform and copy cast every entry to Attribute.
	 */
	public ArrayList children = new ArrayList();

	public Paint fillPaint;
	public Paint strokePaint;
	public boolean enabled = false;
	public boolean modified = false;

	/**
	 * The constructor sets this to the element itself. Object.clone copies the reference, so every
	 * copy made through copy still points at the element first constructed.
	 */
	protected final ElementBase original;

	abstract public int getValueCount();
	abstract public int getSlotCount();

    /**
     * Instantiates a new element with a given type.
     * @param type Element type.
     */
	protected ElementBase(byte type) {
		this.type = type;
		original = this;
	}

    /**
     * Restore the children elements from a AttributeInputStream object.
     * @param in AttributeInputStream object to be restored.
     * @throws IOException
     */
	private void parseChildren(AttributeInputStream in) throws IOException {
		// Clearing first means a second read replaces the children instead of appending to them.
		children.clear();
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			byte type = in.readByte();
		    int skip = 0;
	        // Streams at or past this version pair put a byte-length int before each child body.
	        // Older streams carry none, so skip stays 0.
	        if (in.majorVersion > 12336 || (in.majorVersion == 12336 && in.minorVersion >= 12338))
	            skip = in.readInt(); // skip size
			switch (type) {
				// Type 0 adds no child and consumes nothing after its header.
				case 0:
					break;
				case 1:
					children.add(new RotateElement(in));
					break;
				case 3:
					children.add(new AlphaElement(in));
					break;
				case 32:
					children.add(new MatrixState(in));
					break;
				case 35:
					children.add(new ClipRectAttribute(in));
					break;
				case 37:
					children.add(new ClipPathAttribute(in));
					break;
				case 38:
					children.add(new StrokeJoinAttribute(in));
					break;
				case 40:
					children.add(new LineShape(in));
					break;
				case 41:
					children.add(new FillAttribute(in));
					break;
				case 64:
				    children.add(new EvaluatorNode(in));
				    break;
				default:
				    // An unknown id is logged and its body is passed over by reading skip bytes
				    // one at a time. With an older stream skip is 0, so nothing is passed over.
				    Log.e(TAG, "Unknown attribute id:" + type);
                    for (; skip > 0; skip--) in.readByte();
					break;
			}
		}
	}

    /**
     * Write out the children elements to a DataOutputStream object.
     * @param out DataOutputStream object to be serialized.
     * @throws IOException
     */
	private void writeChildren(DataOutputStream out) throws IOException {
		// Each child is written as its type byte followed by whatever its own writeTo emits, after
		// a leading count int.
		out.writeInt(children.size());
		for (Object o : children) {
			Attribute a = (Attribute) o;
			out.writeByte(a.type);
			a.writeTo(out);
		}
	}

	private int computeChildrenSize() {
		// Starts at 4 for the count int, then adds each child's own getSize.
		int size = 4; // children size
		for (Object o : children) {
			Attribute a = (Attribute) o;
			size += a.getSize();
		}
		return size;
	}

	// keeps the insets fixed and stretches the part between them to the target length
	protected float remapValue(float value, float startInset, float endInset,
			float length, float targetLength) {
		// Values inside the start inset stay put. Values inside the end inset keep their distance
		// from the far edge, and values between are scaled linearly. With insets 10 and 10, length
		// 100 and target 200: 50 becomes 10 + 180 * 40 / 80 = 100, 95 becomes 190 + 5 = 195, and 5
		// stays 5.
		if (value > startInset && value < length - endInset) {
			value = startInset + (targetLength - startInset - endInset)
					* (value - startInset) / (length - endInset - startInset);
		} else if (value >= length - endInset) {
			value = targetLength - endInset
					+ (value - (length - endInset));
		}
		return value;
	}

	public int getSize() {
		// size = type(1) + number of children(4) + sizes of children
		int size = 1 + computeChildrenSize();
		return size;
	}

	public int getChildCount() {
		return children.size();
	}

	public void addChild(Attribute child) {
		children.add(child);
	}

	public void readFrom(AttributeInputStream in) throws IOException {
		parseChildren(in);
	}

	public void writeTo(DataOutputStream out) throws IOException {
		writeChildren(out);
	}

	public void applyTransform(boolean resize, float scale,
			float leftInset, float topInset, float rightInset,
			float bottomInset, float width, float height,
			float targetWidth, float targetHeight) {
		// ALL children
		for (Object o : children) {
			Attribute a = (Attribute) o;
			a.applyTransform(resize, scale, leftInset, topInset,
					rightInset, bottomInset, width, height,
					targetWidth, targetHeight);
		}
	}

	public ElementBase copy() throws CloneNotSupportedException {
		// Object.clone copies the type, paints, flags and original reference. Only the child list
		// is rebuilt, from each child's own copy.
		ElementBase obj = (ElementBase) super.clone();
		obj.children = new ArrayList();
		for (Object o : children) {
			Attribute a = (Attribute) o;
			obj.children.add(a.copy());
		}
		return obj;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Routes clone through copy, so both give a copy with its own child list.
		return copy();
	}

    /**
     * Remove the child with the given attribute.
     * @param attr Attribute used for finding a child to be removed.
     */
	public void removeChild(Attribute attr) {
		children.remove(attr);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Empties the child list when the element is finalized.
		children.clear();
	}
}
