/*
 * Turns a sequence of SPRDocument drawings into morph frames and a matching array of key times.
 * For each neighboring pair of documents, buildFrames works on copies with empty roots. It
 * flattens circles, ellipses, rectangles, paths and nested groups into plain paths that carry
 * their inherited attributes. It then drops empty leading moves, brings both sides to shared
 * bounds, makes the path counts equal, aligns segments, and lines up attribute lists by type at
 * each position. The prepared pair goes to the PathMorpher method chosen by the mode, and the
 * constructors store the resulting frames, the timeline and a copy of the first frame for the
 * getters.
 */
package com.samsung.android.pathanim.sequence;

import android.graphics.RectF;

import com.samsung.android.animation.model.document.SPRDocument;
import com.samsung.android.animation.model.document.attribute.AlphaElement;
import com.samsung.android.animation.model.document.attribute.Attribute;
import com.samsung.android.animation.model.document.attribute.ClipPathAttribute;
import com.samsung.android.animation.model.document.attribute.ClipRectAttribute;
import com.samsung.android.animation.model.document.attribute.CubicShape;
import com.samsung.android.animation.model.document.attribute.EvaluatorNode;
import com.samsung.android.animation.model.document.attribute.FillAttribute;
import com.samsung.android.animation.model.document.attribute.LineShape;
import com.samsung.android.animation.model.document.attribute.MatrixState;
import com.samsung.android.animation.model.document.attribute.RotateElement;
import com.samsung.android.animation.model.document.attribute.StrokeJoinAttribute;
import com.samsung.android.shader.gradient.LinearGradientShader;
import com.samsung.android.shader.gradient.RadialGradientShader;
import com.samsung.android.animation.model.document.element.CircleObject;
import com.samsung.android.shader.element.ElementBase;
import com.samsung.android.animation.model.document.element.EllipseObject;
import com.samsung.android.shader.element.GroupObject;
import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;
import com.samsung.android.animation.model.document.element.RectangleObject;
import com.samsung.android.animation.pathanim.AnimationLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SPRDocumentConverter {
    private static final String TAG = "SPRDocumentConverter";
    
    /**
     * Mode values pick the PathMorpher method in buildFrames, and any value other than 1 to 5
     * falls to applyMorphEvaluators. Modes 1 to 5 also give two middle key times per document pair
     * in createTimeline instead of one.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_COLLAPSE_TO_CENTER = 1;
    public static final int MODE_COLLAPSE_TO_CENTERS = 2;    
    public static final int MODE_MORPH_TO_CIRCLE = 3;
    public static final int MODE_ALIGN_TO_CENTER_Y = 4;
    public static final int MODE_ALIGN_TO_CENTER_X = 5;
   
    /**
     * Copy of the first frame taken at construction; it stays null if that copy throws.
     */
    private SPRDocument mFirstDocument;
    /**
     * Frames of all document pairs in play order; each element is an SPRDocument.
     */
    ArrayList mDocuments;
    /**
     * Key times in 0..1, one block of start, middle and end times for each document pair; see
     * createTimeline for the layout.
     */
    private final float[] mTimeline;
    
    /**
     * When true, equalizeObjectCounts lines paths up by their bounds instead of padding at the
     * end.
     */
    private boolean mUseAlignment;

    
    /**
     * Chains every neighboring pair of the given documents with the same mode, and the timeline
     * gets one block per pair. Example: three documents whose two pairs each yield 5 frames keep 4
     * + 5 = 9 frames.
     */
    public SPRDocumentConverter(ArrayList documents, int morphMode, boolean alignment){
    	mUseAlignment = alignment;
    	mDocuments = new ArrayList();
    	int docCount = documents.size();
    	// Each neighboring pair builds its own frames, and the last frame of every pair but the
    	// final one is not added, since the next pair starts with it. With fewer than two
    	// documents the list stays empty and get(0) below throws.
    	for(int i=0; i<docCount-1; i++){
    		ArrayList frames = buildFrames((SPRDocument)documents.get(i),(SPRDocument)documents.get(i+1),morphMode);
    		final int N = frames.size();
    		for (int j = 0; j < (i == docCount-2 ? N : N-1); j++) {
    			mDocuments.add((SPRDocument)frames.get(j));        		
    		}    		
    	}
    	
    	mTimeline = createTimeline(morphMode, docCount-1);
    	// The first frame is copied for getFirstDocument; a failed copy only prints a stack trace
    	// and leaves the field null.
    	try {
    		mFirstDocument = ((SPRDocument)mDocuments.get(0)).copy();    		
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Two-document form: the whole frame list of the one pair is kept and the timeline has a
     * single block.
     */
    public SPRDocumentConverter(SPRDocument src, SPRDocument dst, int mode, boolean alignment) {
    	
        mUseAlignment = alignment;
        mDocuments = buildFrames(src, dst, mode);
        mTimeline = createTimeline(mode, 1);
        
        try {
			mFirstDocument = ((SPRDocument)mDocuments.get(0)).copy();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Position of the first root child whose hashCode equals hash, or -1. PathArea keeps a path's
     * hashCode in its index field, so this turns an area back into a current position after
     * reordering has moved children.
     */
    private int findIndexByHash(GroupObject root, int hash){
    	int index = -1;
        int childCnt = root.computeChildrenSize();
        for(int i=0; i<childCnt; i++){
        	if( hash ==  root.getChild(i).hashCode() ){
        		index = i;
        		break;
        	}
        }
        return index;
    }
    
    /**
     * Linear search of PathArea entries by their hash key; returns the stored bounds object
     * itself, or null when no entry matches.
     */
    private RectF getBoundsById(List areas, int index){
    	RectF bounds = null;
    	int areasSize = areas.size(); 
		for(int i=0; i<areasSize;i++){
			if( ((PathArea)areas.get(i)).index == index ){
				bounds = ((PathArea)areas.get(i)).bounds;
				break;
			}
		}
    	return bounds;
    }
    
    /**
     * Builds a default attribute for a type code, so matchAttributes can give an unmatched
     * attribute a partner of the same type. Codes outside the listed ones are logged and yield
     * null.
     */
    private Attribute createAttribute(byte type){
    	Attribute attr = null;
    	
    	switch(type){
    	case 1:
    		attr = new MatrixState();
    		break;
    	case 3:
    		attr = new ClipRectAttribute(); break;
    	case 32:
    		attr = new ClipPathAttribute(); break;
    	case 35:
    		attr = new LineShape(); break;
    	case 37:
    		attr = new FillAttribute(); break;
    	case 38:
    		attr = new StrokeJoinAttribute(); break;
    	case 40:
    		attr = new EvaluatorNode(); break;    	
    	case 41:
    		attr = new RotateElement(); break;    	
    	case 64:
    		attr = new AlphaElement(); break;    	
    		
    	default:
    		AnimationLog.logDebug(TAG+" Unknown attribute : "+type);
    		break;
    	}
    	
    	return attr;
    }
    
    /**
     * Both documents are copied with empty roots, and convertObjects reads the original trees into
     * those copies. The numbered steps leave the pair with equal path counts and paired
     * attributes, and validateCounts throws IndexOutOfBoundsException if counts still differ.
     */
    private ArrayList buildFrames(SPRDocument src, SPRDocument dst, int morphMode) {
    	SPRDocument _src = cloneDocument(src);
    	SPRDocument _dst = cloneDocument(dst);
        
    	// step 1. Convert the element types to be well matched    	
        convertObjects(_src,(GroupObject)src.getRoot(),null);
        convertObjects(_dst,(GroupObject)dst.getRoot(),null);
        
        // collectBounds reads each path's first point, so point-less paths have to be gone before
        // equalizeObjectCounts runs.
        removeEmptySubpaths(_src);
        removeEmptySubpaths(_dst);

        // step 2. Equalize the sizes (For this, the frame-size is also changed.) 
        fitToBounds(_src,_dst);

        // step 3. Equalize the child object counts
        equalizeObjectCounts(_src, _dst);
        
        // step 4. Align the path segments of the paired objects
    	alignSegments(_src,_dst);
        
        // step 5. Equalize the path attribute types
    	matchPathAttributes(_src,_dst);

    	// step 6. Normalize the paths
    	normalizeObjects(_src);
    	normalizeObjects(_dst);
		 
    	//Verify consistency of counts of elements and attributes. 
    	validateCounts(_src, _dst);
    	
		// The mode picks how the prepared pair is animated; each branch returns the frame list
		// kept for this pair.
		ArrayList fa = null;
		switch(morphMode){			
		case MODE_COLLAPSE_TO_CENTER:
			fa = PathMorpher.collapseToCenter(_src, _dst);
			break;
		case MODE_COLLAPSE_TO_CENTERS:
			fa = PathMorpher.collapseToCenters(_src, _dst);
			break;
		case MODE_MORPH_TO_CIRCLE:
			fa = PathMorpher.morphToCircle(_src, _dst);
			break;
		case MODE_ALIGN_TO_CENTER_Y:
			fa = PathMorpher.alignToCenterY(_src, _dst);
			break;
		case MODE_ALIGN_TO_CENTER_X:
			fa = PathMorpher.alignToCenterX(_src, _dst);
			break;			
		default:
			fa = PathMorpher.applyMorphEvaluators(_src, _dst);
			break;				
		}
		
		return fa;
    }

    
    /**
     * Measures each root child, cast to Path2, by the extremes of its end points; control points
     * are not included. The box starts at the first point whatever its type, so each path needs at
     * least one point. Entries key on the path's hashCode and are sorted by PathArea's own
     * ordering, and alignObjects and reorderObjects use the first entry as the anchor.
     */
    private List collectBounds(GroupObject root){
    	List areas = new ArrayList();
    	int childCnt = root.computeChildrenSize();
    	for(int i=0; i< childCnt; i++){    		
    		Path2 path = (Path2)root.getChild(i);

    		ArrayList segments = path.points;
    		final int N = segments.size();
    		RectF bounds = new RectF(
    				((PathPoint)segments.get(0)).x, 
    				((PathPoint)segments.get(0)).y, 
    				((PathPoint)segments.get(0)).x, 
    				((PathPoint)segments.get(0)).y 
    				);
    		for (int j = 0; j < N; j++) {
    			PathPoint segment = (PathPoint)segments.get(j);
    			// segments of type 6 do not contribute to the bounds
    			if(segment.type == 6) continue;
    			if(segment.x < bounds.left) bounds.left = segment.x;
    			if(segment.x > bounds.right) bounds.right = segment.x;
    			if(segment.y < bounds.top) bounds.top = segment.y;
    			if(segment.y > bounds.bottom) bounds.bottom = segment.y;
    		}
    		areas.add(new PathArea(this, bounds,  path.hashCode()));
    	}
    	Collections.sort(areas);
    	return areas;
    }

    
    /**
     * Calls normalize on every root path; buildFrames runs this after attributes are paired and
     * before the counts check.
     */
    private void normalizeObjects(SPRDocument _src) {
		GroupObject root = (GroupObject)_src.getRoot();        
		int count = root.computeChildrenSize();
		for (int i = 0; i < count; i++) {
			Path2 path = (Path2)root.getChild(i);
			path.normalize();
		}
	}
    
    /**
     * Keeps size-dependent attribute values in step with a geometry scale. Example: scale 2 turns
     * an evaluator value of 3 into 6 and copies it to result. For type 32, a linear gradient
     * (gradientType 3) has both end points scaled, and a radial one (gradientType 4) has its
     * center and radius scaled. Other types are left as they are.
     */
    private void scaleAttributes(SPRDocument src, float scale) {
        GroupObject root = (GroupObject)src.getRoot();
        int childCnt = root.computeChildrenSize();
        for(int i=0; i<childCnt; i++){
            Path2 path = (Path2)root.getChild(i);
            int attrCnt = path.children.size();
            for (int j = 0; j < attrCnt; j++) {
    			Attribute attr = (Attribute)path.children.get(j);
    			switch(attr.type){
    			case 40:{
    				EvaluatorNode evl = (EvaluatorNode)attr;
    				evl.value *= scale;
    				evl.result = evl.value;
    			}
    			break;
    			case 32:{
    				CubicShape shape = (CubicShape)attr;
    				if(shape.gradientType == 3){
    					LinearGradientShader lgs = (LinearGradientShader)shape.gradient;
    					lgs.startX *= scale;
    					lgs.endX *= scale;
    					lgs.startY *= scale;
    					lgs.endY *= scale;
    					
    				}else if( shape.gradientType == 4){
    					RadialGradientShader rgs = (RadialGradientShader)shape.gradient;
    					rgs.radius *= scale;
    					rgs.centerX *= scale;
    					rgs.centerY *= scale;
    				}    					    				
				}
				break;
    			default:    				
    			}
    		}
        }
	}

    /**
     * Shifts every end point and both control points of each path child (type 4), and also scales
     * them when scale is not 1; other child types are skipped. Example: scale 2 and offsetX 5 map
     * x = 10 to 25. The scale of 1 branch only adds the offsets.
     */
    private void translateObjects(SPRDocument src, float scale, float offsetX, float offsetY) {
        GroupObject root = (GroupObject)src.getRoot();
        int childCnt = root.computeChildrenSize();
        ElementBase element;
        PathPoint segment;
        
        if(scale == 1){
            for(int i=0; i<childCnt; i++){            	
                element = root.getChild(i);
                switch( element.type ){               	
                case 4:{//path
                    Path2 path = (Path2)element;                
                    int size = path.points.size();
                    for (int j = 0; j < size; j++) {
                        segment = (PathPoint)path.points.get(j);
                        segment.controlX1 += offsetX;
                        segment.controlX2 += offsetX;
                        segment.x += offsetX;

                        segment.controlY1 += offsetY;
                        segment.controlY2 += offsetY;
                        segment.y += offsetY;
                    }
                }
                break;                	
                }                
            }
            
		}else{			
	        for(int i=0; i<childCnt; i++){
				element = root.getChild(i);	            	
				switch( element.type ){               	
	            case 4:{//path
	                Path2 path = (Path2)element;                
					int size = path.points.size();
					for (int j = 0; j < size; j++) {
						segment = (PathPoint) path.points.get(j);
						segment.controlX1 = segment.controlX1 * scale + offsetX;
						segment.controlX2 = segment.controlX2 * scale + offsetX;
						segment.x = segment.x * scale + offsetX;

						segment.controlY1 = segment.controlY1 * scale + offsetY;
						segment.controlY2 = segment.controlY2 * scale + offsetY;
						segment.y = segment.y * scale + offsetY;
					}
	            }
	            break;                	
	            }                
	        }
		}

	}    

    /**
     * Rewrites both lists in place so that the same position holds the same attribute type on each
     * side. Copies of matched pairs are appended in src order. An attribute with no partner is
     * copied, and the other side receives a default from createAttribute. Example: src [1, 37] and
     * dst [37, 64] end as src [1, 37, 64] and dst [1, 37, 64], with a new default 1 on dst and a
     * new default 64 on src.
     */
    private void matchAttributes(ArrayList srcAttrs, ArrayList dstAttrs) {
        // Working copies of the inputs; the original lists are emptied below and then refilled.
        ArrayList srcApplied = (ArrayList)srcAttrs.clone();
        ArrayList dstApplied = (ArrayList)dstAttrs.clone();

        int srcCount = srcApplied.size();
        int dstCount = dstApplied.size();
        
        for (int i = 0; i < srcCount; i++) { 
            srcAttrs.remove(0);
        }
        for (int i = 0; i < dstCount; i++) { 
        	dstAttrs.remove(0);
        }
        
        Attribute attr1;

        // Each pass removes srcApplied's entry at i, matched or not, and steps i back. So i stays
        // 0 and the list drains from the front unless a copy fails.
        for (int i = 0; i < srcCount; i++) {
            attr1 = (Attribute)srcApplied.get(i);

            boolean matched = false;
            for (int j = 0; j < dstCount; j++) {
                if (attr1.type == ((Attribute)(dstApplied.get(j))).type) {
                    try {
						Attribute a = ((Attribute)srcApplied.get(i)).copy();                   
						srcAttrs.add(a);
						Attribute a2 = ((Attribute)dstApplied.get(j)).copy();
						dstAttrs.add(a2);
	                    // A dst attribute is used up by the first src attribute of its type, so
	                    // two src attributes of one type take two different dst ones in order.
	                    srcApplied.remove(i);
	                    dstApplied.remove(j);
	                    matched = true;
	                    srcCount--;
	                    dstCount--;
	                    i--;
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
                    break;
                }
            }

            if (!matched) {
                try {
                	Attribute a = ((Attribute)srcApplied.get(i)).copy();                   
                	srcAttrs.add(a);     
                	
					srcApplied.remove(i);
                    srcCount--;
                    i--;
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}                
                // the other side gets a default attribute of the same type
                Attribute dstAttr = createAttribute(attr1.type);                    
                dstAttrs.add(dstAttr);
            }        
            
        }
 
        // After the first loop drains srcApplied, srcCount is 0. Every dst attribute left here
        // therefore finds no partner and gets a default on the src side.
        for (int i = 0; i < dstCount; i++) {
        	attr1 = (Attribute)dstApplied.get(i);
            boolean matched = false;
            for (int j = 0; j < srcCount; j++) {
                if (((Attribute)srcApplied.get(j)).type == attr1.type) {
                    try {
						Attribute a = ((Attribute)dstApplied.get(i)).copy();
						dstAttrs.add(a);
						Attribute a2 = ((Attribute)srcApplied.get(j)).copy();
						srcAttrs.add(a2);
	                    dstApplied.remove(i);
	                    srcApplied.remove(j);
	                    matched = true;
	                    dstCount--;
	                    i--;
	                    srcCount--;
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
                    break;
                }
            }

            if (!matched) {
            	try {
            		Attribute a = ((Attribute)dstApplied.get(i)).copy();
            		dstAttrs.add(a);
					dstApplied.remove(i);
	                dstCount--;
	                i--;					
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}                                
				Attribute srcAttr = createAttribute(attr1.type);
				srcAttrs.add(srcAttr);
            }
        }
    }


    /**
     * Splits 0..1 into count equal spans, one per document pair. Example: count 2 in the default
     * mode gives {0, 0.25, 0.5, 0.5, 0.75, 1}, and count 1 with mode 1 gives {0, 0.5, 0.5, 1}. The
     * end of one block equals the start of the next.
     */
    private float[] createTimeline(int morphMode, int count){
    	float timeline[];
    	
    	float interval = 1.0f / (float)count;
    	int splitCount = 1; 
    	switch(morphMode){
    	case MODE_COLLAPSE_TO_CENTER:    		
    	case MODE_COLLAPSE_TO_CENTERS:
    	case MODE_MORPH_TO_CIRCLE:
    	case MODE_ALIGN_TO_CENTER_Y:
    	case MODE_ALIGN_TO_CENTER_X:
    		splitCount = 2;
    		break;
    	default:
    		splitCount = 1;
    		break;
    	}
    	    	
    	// per document: start time, splitCount intermediate key times, end time
    	timeline = new float[count * (splitCount+2)];

    	for (int docIndex = 0; docIndex < count; docIndex++) {
    		float startTime = interval * (float)docIndex;
    		float endTime = startTime + interval;
    		
    		timeline[docIndex * (splitCount+2) + 0] = startTime;	
    		
    		for(int j =1; j<=splitCount; j++)
    			timeline[docIndex * (splitCount+2) + j] = (startTime+endTime)/2; 
    		
    		timeline[docIndex * (splitCount+2) + splitCount+1] = endTime;    		
    	}
    	
    	return timeline;
    }
    
    /**
     * Copy of the document with its root emptied, so buildFrames can refill it with converted
     * paths while keeping the rest of the copy. Always removing index 0 clears the list even
     * though indices shift. Returns null if copy throws.
     */
    private SPRDocument cloneDocument(SPRDocument src) {
        SPRDocument res = null;
		try {
			res = src.copy();
		
	        GroupObject root = (GroupObject)res.getRoot();
	        int count = root.computeChildrenSize();
	        for(int i=0; i<count; i++){
	        	root.removeChild(root.getChild(0));
	        }
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}		
		return res;
    }

    /**
     * Flattens group into doc's root: every circle, ellipse, rectangle and path found at any depth
     * becomes one Path2, appended in tree order. For a group, the accumulated list is the parent's
     * list with the group's own attributes merged in. Each path then merges its own attributes
     * last, so the nearest attribute of a type wins. Other element types are logged and skipped.
     */
    private void convertObjects(SPRDocument doc, GroupObject group, ArrayList parentAttrs) {
    	int childCnt = group.computeChildrenSize();
    	ArrayList attrs = new ArrayList();
    	if (parentAttrs != null) {
    		attrs.addAll(parentAttrs);
    	}
    	// the group's own attributes replace inherited ones of the same type
    	mergeAttributeLists(attrs, group.children);
    	for (int i = 0; i < childCnt; i++) {
    		ElementBase element = group.getChild(i);
    		// Each child gets its own clone, so merging one path's attributes does not reach its
    		// siblings.
    		ArrayList childAttrs = (ArrayList)attrs.clone();
    		Path2 path;
    		switch (element.type) {
    		case 1:
    			path = PathConverter.toPath((CircleObject)element);
    			break;
    		case 2:
    			path = PathConverter.toPath((EllipseObject)element);
    			break;
    		case 4:
    			try {
    				// A path is copied before its attribute list is replaced below.
    				path = (Path2)element.copy();
    			} catch (CloneNotSupportedException e) {
    				e.printStackTrace();
    				path = null;
    			}
    			break;
    		case 5:
    			path = PathConverter.toPath((RectangleObject)element);
    			break;
    		case 16:
    			convertObjects(doc, (GroupObject)element, childAttrs);
    			continue;
    		default:
    			AnimationLog.logDebug(TAG + "Wrong Type Object : " + element.type);
    			continue;
    		}
    		mergeAttributeLists(childAttrs, path.children);
    		path.children = (ArrayList)childAttrs.clone();
    		((GroupObject)doc.getRoot()).addChild(path);
    	}
    }

    /**
     * With alignment, a single object is aligned against many, and many against many are reordered
     * with the larger group first. Equal counts of 0 or 1 are left as they are. Without alignment,
     * the shorter side is padded with point-less paths. Their attribute lists are shallow clones
     * from the first children of the longer side.
     */
    private void equalizeObjectCounts(SPRDocument _src, SPRDocument _dst) {
        GroupObject src = (GroupObject)_src.getRoot();
        GroupObject dst = (GroupObject)_dst.getRoot();
        int srcCount = src.computeChildrenSize();
        int dstCount = dst.computeChildrenSize();

        if (mUseAlignment) {
        	if (srcCount == 1 && dstCount > 1) {
        		alignObjects(dst, src);
        	} else if (dstCount == 1 && srcCount > 1) {
        		alignObjects(src, dst);
        	} else if (srcCount > 1 && dstCount > 1) {
        		if (srcCount >= dstCount) {
        			reorderObjects(src, dst);
        		} else {
        			reorderObjects(dst, src);
        		}
        	}
        } else if (srcCount > dstCount) {
        	// pad with paths that only carry copied attributes
        	for (int i = 0; i < srcCount - dstCount; i++) {
        		// Example: 5 source paths and 3 target paths give 2 padding paths, carrying the
        		// attribute lists of source children 0 and 1.
        		Path2 path = new Path2();
        		path.children = (ArrayList)src.getChild(i).children.clone();
        		dst.addChild(path);
        	}
        } else if (srcCount < dstCount) {
        	for (int i = 0; i < dstCount - srcCount; i++) {
        		Path2 path = new Path2();
        		path.children = (ArrayList)dst.getChild(i).children.clone();
        		src.addChild(path);
        	}
        }
    }

    /**
     * Gives object2, the single-path side, as many children as object1, with its own path kept at
     * the position of object1's anchor area. Example: object1 has 4 paths and its anchor is at
     * position 2. Two point-less paths are inserted before object2's path and one is appended
     * after it, each with the attribute list of the object1 child at that position.
     */
    private void alignObjects(GroupObject object1, GroupObject object2) {
        List areas = collectBounds(object1);
        int index = ((PathArea)areas.get(0)).index;

        // Stays 0 when no child carries the anchor's hash.
        int index1 = 0;
        int childCnt = object1.computeChildrenSize();
        for(int i=0; i<childCnt; i++){
        	ElementBase element = object1.getChild(i);
        	if( element.hashCode() == index ){
        		index1 = i;
        		break;
        	}
        }
        for (int i = 0; i < index1; i++) {            
        	Path2 path = new Path2();
            path.children = (ArrayList)object1.getChild(i).children.clone();
            object2.insertChild(i, path);
        }
        for (int i = index1 + 1; i < childCnt; i++) {
        	Path2 path = new Path2();        	
        	path.children = (ArrayList)object1.getChild(i).children.clone();
        	object2.addChild(path);
        }
    }
    
    /**
     * Merges srcAttrs into dstAttrs by type. Any dst attribute whose type appears in srcAttrs is
     * removed and one copy of the src attribute is appended at the end, and new types are appended
     * as copies. Example: dst [37, 64] merged with src [37] gives [64, 37] with the copied 37
     * last. A later src attribute of one type replaces an earlier one.
     */
    private void mergeAttributeLists(ArrayList dstAttrs, ArrayList srcAttrs) {
        int dstAttrCnt = dstAttrs.size();
        int srcAttrCnt = srcAttrs.size();
        for (int i = 0; i < srcAttrCnt; i++) {
            Attribute srcAttr = (Attribute)srcAttrs.get(i);

            boolean alreadyInserted = false;
            // Scanning backwards keeps removals from shifting the entries still to be visited.
            for (int j = dstAttrCnt - 1; j >= 0; j--) {
                Attribute dstAttr = (Attribute)dstAttrs.get(j);
                if (srcAttr.type == dstAttr.type) {
                    if (alreadyInserted) {
                        dstAttrs.remove(j);                    
                    } else {
                        dstAttrs.remove(j);                    
                    	try {
							dstAttrs.add(srcAttr.copy());
						} catch (CloneNotSupportedException e) {
							e.printStackTrace();
						}                       
                        alreadyInserted = true;
                    }
                }
            }
            //append
            if (!alreadyInserted) {
            	try {
            		dstAttrs.add(srcAttr.copy());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}      
                // Counting the appended copy lets later src attributes of the same type find and
                // replace it.
                dstAttrCnt++;
            }
        }
    }
    
    /**
     * Pairs root paths by position and makes each pair's attribute lists line up by type. It
     * relies on the earlier steps having made the counts equal, and only logs when they are not.
     */
    private void matchPathAttributes(SPRDocument _src, SPRDocument _dst) {
        GroupObject srcRoot = (GroupObject)_src.getRoot();
        GroupObject dstRoot = (GroupObject)_dst.getRoot();
        
        Path2 srcPath, dstPath;        
        int srcObjectCount = srcRoot.computeChildrenSize();
        int dstObjectCount = dstRoot.computeChildrenSize();

        if (srcObjectCount != dstObjectCount) {
            AnimationLog.logDebug(TAG+" Error : srcObjectCount != dstObjectCount");
        }

        for (int objectIndex = 0; objectIndex < srcObjectCount; objectIndex++) {
        	srcPath = (Path2)srcRoot.getChild(objectIndex);
        	dstPath = (Path2)dstRoot.getChild(objectIndex);

            matchAttributes(srcPath.children , dstPath.children);
        }
    }


    /**
     * src must be the side with at least as many children. Each side is reordered on its own, and
     * then both are padded so their anchor areas share one position and the totals match.
     */
    private void reorderObjects(GroupObject src, GroupObject dst) {
		List srcAreas = collectBounds(src);
		
		int srcAreaCnt = srcAreas.size();
		// Takes areas in sorted order and moves each one earlier past every preceding path that is
		// no larger and does not overlap it. It stops at the first larger or overlapping path.
		// Example: an area of 100 at position 2 passes a non-overlapping path of 40 at position 1,
		// then stops before a path of 200 at position 0.
		for (int i = 0; i < srcAreaCnt; i++) 
		{
			int srcChildIndex = findIndexByHash(src,((PathArea) srcAreas.get(i)).index);
			RectF area = ((PathArea) srcAreas.get(i)).bounds;
					
			for (int j = srcChildIndex - 1; j >= 0; j--) 
			{
				RectF rf = getBoundsById(srcAreas,src.getChild(j).hashCode()); 
				if (area.width() * area.height() >= rf.width() * rf.height() 
						&& !RectF.intersects(area, rf)) 
				{
					// Removing child j and reinserting it at j + 1 swaps it with the moving path,
					// which now sits at j.
					ElementBase element = src.getChild(j);	
					src.removeChild(element);
					src.insertChild(j + 1,element);
				} 
				else 
				{
					break;
				}
			}
		}

		List dstAreas = collectBounds(dst);

		int dstAreaCnt = dstAreas.size();
		for (int i = 0; i < dstAreaCnt; i++) 
		{
			int dstChildIndex = findIndexByHash(dst,((PathArea) dstAreas.get(i)).index);
			RectF area = ((PathArea) dstAreas.get(i)).bounds;
			
			for (int j = dstChildIndex - 1; j >= 0; j--) 
			{
				RectF rf = getBoundsById(dstAreas,dst.getChild(j).hashCode()); 
				if (area.width() * area.height() >= rf.width() * rf.height()&& !RectF.intersects(area, rf)){
					ElementBase element = dst.getChild(j);
					dst.removeChild(element);
					dst.insertChild(j + 1,element);
				} 
				else 
				{
					break;
				}
			}
		}

		// Anchors are located again after reordering, and the side whose anchor comes earlier gets
		// point-less paths at the front, so both anchors end at one position. Example: anchors at
		// 1 in src and 3 in dst put 2 paths before src's children, built from dst's first two
		// attribute lists.
		int srcStart = findIndexByHash( src , ((PathArea) srcAreas.get(0)).index);
		int dstStart = findIndexByHash(dst,((PathArea) dstAreas.get(0)).index);

		for (int i = 0; i < dstStart - srcStart; i++) 
		{
			ElementBase element = (ElementBase)dst.getChild(i);			
			Path2 path = new Path2();
			path.children = (ArrayList)element.children.clone();
			src.insertChild(i,path);
		}
		for (int i = 0; i < srcStart - dstStart; i++) 
		{			
			ElementBase element = (ElementBase)src.getChild(i);
			Path2 path = new Path2();
			path.children = (ArrayList)element.children.clone();
			dst.insertChild(i,path);
		}

		// Tail padding: the shorter side receives paths after its last child, with attribute lists
		// taken from the longer side at the same positions, until both counts match.
		for (int i = dst.computeChildrenSize(); i < src.computeChildrenSize(); i++) 
		{
			ElementBase element = (ElementBase)src.getChild(i);	
			Path2 path = new Path2();
			path.children = (ArrayList)element.children.clone();
			dst.insertChild(i,path);
		}

		for (int i = src.computeChildrenSize(); i < dst.computeChildrenSize(); i++) 
		{
			ElementBase element = (ElementBase)dst.getChild(i);
			Path2 path = new Path2();
			path.children = (ArrayList)element.children.clone();
			src.insertChild(i,path);
		}
		

    }
    
    /**
     * Drops a move (type 1) at the very start of a path when no point follows it before the next
     * move or the end, repeating while this holds. A path left with no points is removed from the
     * root. Example: types [1, 1, 2] become [1, 2], and a path made of a single move disappears.
     */
    private void removeEmptySubpaths(SPRDocument _src) {
    	GroupObject root = (GroupObject)_src.getRoot();  
    	Path2 path;
    	int childCnt =  root.computeChildrenSize();
    	for(int i=0; i< childCnt; i++){
    		path = (Path2)root.getChild(i);
    		
            ArrayList segments = path.points;

            int endIndex;
            int count = segments.size();

            // endIndex ends at the last point of the current subpath, just before the next move or
            // at count - 1, so the next pass starts at the following move.
            for (int index = 0; index < count; index = endIndex + 1) {
                if (((PathPoint)segments.get(index)).type == 1) {
                    for (endIndex = index + 1; endIndex < count; endIndex++) {
                        if (((PathPoint)segments.get(endIndex)).type == 1) {
                            endIndex--;
                            break;
                        }
                    }

                    if (endIndex == count) {
						endIndex--;
					}
                    // only a leading move without following segments is dropped
                    if (endIndex == 0) {                        
                    	path.points.remove(0);
                        count--;
                        // examine the first position again
                        endIndex = -1;
                    }
                } else {
                    // A point that is not a move is stepped over one at a time.
                    endIndex = index;
                }
            }	    		
	                
	        if( count == 0){
	        	root.removeChild(path);
	        	// The count and i are stepped back so the child that slid into this position is
	        	// checked next.
	        	childCnt--;
	        	i--;
	        }    		
    	}
    	
    }

    /**
     * Pairs root paths by position, up to the smaller count, and hands each pair to
     * PathInterpolator.interpolatePaths.
     */
    private void alignSegments(SPRDocument src_, SPRDocument dst_) {
        GroupObject src = (GroupObject)src_.getRoot();
        GroupObject dst = (GroupObject)dst_.getRoot();

        int count1 = src.computeChildrenSize();
        int count2 = dst.computeChildrenSize();

        int count = count1 <= count2? count1:count2;

        ElementBase src2;
        ElementBase dst2;

        for (int index = 0; index < count; index++) {
            src2 = src.getChild(index);
            dst2 = dst.getChild(index);
            PathInterpolator.interpolatePaths(src2, dst2);
        }    	
    }    
    
    /**
     * Copies the document's left, top, right and bottom into a new RectF, so fitToBounds can scale
     * the rectangle without touching the document's own fields.
     */
    private RectF getBoundsOf(SPRDocument doc) {
    	RectF bounds = new  RectF();
    	
        bounds.left = doc.left;
        bounds.right = doc.right;
        bounds.top = doc.top;
        bounds.bottom = doc.bottom;
        
        return bounds;
    }    
    
    /**
     * Throws IndexOutOfBoundsException when the documents disagree on attribute count, or when a
     * position pair differs in slot, value or child count. Each per-pair scan runs only when the
     * root totals for that count differ.
     */
    private void validateCounts(SPRDocument _src, SPRDocument _dst) {
        if (_src.getAttributeCount() != _dst.getAttributeCount()) {
            throw new IndexOutOfBoundsException("mismatch attribute count. src = " + _src.getAttributeCount() + ", dst = " + _dst.getAttributeCount());
        }

        GroupObject src = (GroupObject)_src.getRoot();
        GroupObject dst = (GroupObject)_dst.getRoot();
        
        int count = src.computeChildrenSize();
        ElementBase shape1, shape2;
        
        //ElementCount 검증 
        if (src.getSlotCount() != dst.getSlotCount()) {
        	for (int i = 0; i < count; i++) {
        		shape1 = (ElementBase) src.getChild(i);
        		shape2 = (ElementBase) dst.getChild(i);
        		if (shape1.getSlotCount() != shape2.getSlotCount()) 
        			throw new IndexOutOfBoundsException("mismatch element count. src = " + shape1.getSlotCount() + ", dst = " + shape2.getSlotCount());
        	}
        }

        //SegmentCount 검증
        if (src.getValueCount() != dst.getValueCount()) {        	
	        for (int i = 0; i < count; i++) {
	            shape1 = (ElementBase)src.getChild(i);
	            shape2 = (ElementBase)dst.getChild(i);
	            if (shape1.getValueCount() != shape2.getValueCount()) {
	                throw new IndexOutOfBoundsException("mismatch segment count. src = " + shape1.getValueCount() + ", dst = " + shape2.getValueCount());
	            }
	        }
        }

        //AttributeCount 검증 
        if (src.getChildCount() != dst.getChildCount()) {
	        for (int i = 0; i <  count; i++) {
	            shape1 = (ElementBase)src.getChild(i);
	            shape2 = (ElementBase)dst.getChild(i);
	            if (shape1.getChildCount() != shape2.getChildCount()) {
	                throw new IndexOutOfBoundsException("mismatch attribute count. src = " + shape1.getChildCount() + ", dst = " + shape2.getChildCount());
	            }
	        }
        }
    }    
    
    /**
     * Brings both documents to common bounds. If one box holds the other, the smaller document is
     * scaled about the origin until one side matches, centered along the other axis and given the
     * larger bounds, and its attributes are scaled to match. Otherwise both documents are only
     * shifted so that each is centered in a shared box.
     */
    private void fitToBounds(SPRDocument _src, SPRDocument _dst) {
        RectF srcBounds = getBoundsOf(_src);
        RectF dstBounds = getBoundsOf(_dst);

        if (!srcBounds.equals(dstBounds)) {
            
            boolean contained;
            RectF largerBounds;

            if (dstBounds.contains(srcBounds)) {
            	// swap so that _dst always holds the contained (smaller) document
            	largerBounds = dstBounds;
                dstBounds = srcBounds;
             
                // Only the local references are swapped; both document objects are still changed
                // in place by what follows.
                SPRDocument temp = _src;
                _src = _dst;
                _dst = temp;
                
                contained = true;
            } else if (srcBounds.contains(dstBounds)) {
            	largerBounds = srcBounds;
            	contained = true;
            } else {
            	largerBounds = srcBounds;
            	contained = false;
            }

            if (contained) {
                float scale;
                float slideX = 0.0F;
                float slideY = 0.0F;
                boolean isHollizontalCenter = false;

                // The dimension with the larger ratio sets the scale, so the scaled document fits
                // inside the larger box. Example: a 50 by 100 (width by height) document inside
                // 200 by 200 has ratios 0.25 and 0.5, so scale = 200 / 100 = 2. The scaled width
                // is then 100, and slideX = (200 - 100) / 2 = 50 centers it horizontally.
                if (dstBounds.height() / largerBounds.height() < dstBounds.width() / largerBounds.width()) {
                    scale = largerBounds.width() / dstBounds.width();
                    isHollizontalCenter = true;
                } else {
                    scale = largerBounds.height() / dstBounds.height();
                }
 
                dstBounds.left *= scale;
                dstBounds.top *= scale;
                dstBounds.right *= scale;
                dstBounds.bottom *= scale;
                // When the scaled box already equals the larger one, no centering offset is
                // needed.
                if (largerBounds.equals(dstBounds)) {
                	translateObjects(_dst, scale, 0.0F, 0.0F);
                } else {

                    if (isHollizontalCenter) {
                    	slideY = (largerBounds.height() - dstBounds.height()) / 2.0F;
                    } else {
                    	slideX = (largerBounds.width() - dstBounds.width()) / 2.0F;
                    }
                    
                    translateObjects(_dst, scale, slideX, slideY);
                }
                
                // _dst takes the larger document's bounds, so both documents report the same
                // frame.
                _dst.left = _src.left;
                _dst.right = _src.right;
                _dst.top = _src.top;
                _dst.bottom = _src.bottom;
                scaleAttributes(_dst, scale);
            } else {
            	float offsetX, offsetY;
                // In this branch the narrower document is shifted right and the other one down,
                // each by half the size difference, and then each takes the other's larger edge.
                // Example: src 200 by 100 and dst 100 by 200, both at the origin, give offsets of
                // 50. src moves down 50, dst moves right 50, and both end 200 by 200.
                if (dstBounds.width() < srcBounds.width()) {
                	offsetX = (srcBounds.width() - dstBounds.width()) / 2.0F;
                	offsetY = (dstBounds.height() - srcBounds.height()) / 2.0F;
                    
                	translateObjects(_src, 1.0F, 0.0F, offsetY);
                	translateObjects(_dst, 1.0F, offsetX, 0.0F);
                    
                    _src.bottom = _dst.bottom;
                    _dst.right = _src.right;
                } else {
                	offsetX = (dstBounds.width() - srcBounds.width()) / 2.0F;
                	offsetY = (srcBounds.height() - dstBounds.height()) / 2.0F;

                	translateObjects(_src, 1.0F, offsetX, 0.0F);
                	translateObjects(_dst, 1.0F, 0.0F, offsetY);
    
                	_dst.bottom = _src.bottom;
                    _src.right = _dst.right;
                }

            }
        }
        
    }
    
    /**
     * Copy of the first frame made at construction, or null if that copy failed.
     */
    public SPRDocument getFirstDocument() {
        return mFirstDocument;
    }
    
    /**
     * The frame list itself, not a copy, so changes made through it show in later calls.
     */
    public ArrayList getDocuments() {
        return mDocuments;
    }    

    /**
     * The internal array itself; see createTimeline for its layout.
     */
    public float[] getTimeline() {
        return mTimeline;
    }
}
