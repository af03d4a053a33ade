/*
 * Numbers the recognizable shape kinds with int values shared with the native engine.
 * ShapeType_Unknown is fixed at 0, and each later constant takes the next value from
 * OrdinalCounter, so values follow declaration order. fromValue maps an int back to a constant,
 * first by direct index and then by a scan.
 */
package com.samsung.recognitionengine;

public enum ShapeType {
	
	
	
	
	
	
  /**
   * Sets the value to 0 and resets the counter to 1, so ShapeType_Circle gets 1, ShapeType_Ellipse
   * 2, ShapeType_Rect 3 and so on.
   */
  ShapeType_Unknown(0x00),
  
  
  ShapeType_Circle,
  ShapeType_Ellipse,
  ShapeType_Rect,
  ShapeType_Star4,				
  ShapeType_Star5,				
  ShapeType_Star6,				
  ShapeType_Cross,				
  ShapeType_LShape,
  ShapeType_Chevron,			
  ShapeType_Hexagon,			
  ShapeType_Elongated_Hexagon,  
  ShapeType_Triangle,			
  ShapeType_Parallelogram,
  
  ShapeType_Line,
  ShapeType_Arc,
  ShapeType_Angle,
  ShapeType_CubicBezierCurve,	
  ShapeType_Arrow,
  ShapeType_DoubleArrow,
  ShapeType_LeftArrow,
  ShapeType_LeftRightArrow,
  ShapeType_ConcaveArrow,
  
  ShapeType_Moon,
  ShapeType_Diamond,			
  ShapeType_Square,
  ShapeType_Trapezium,          
  ShapeType_Isosceles_Trapezium,
  ShapeType_RightAngled_Trapezium,
  
  ShapeType_Pentagon,			
  ShapeType_Pentagon_Equilateral,
  ShapeType_ConcaveFlag,			
  ShapeType_Heptagon,			
  ShapeType_SandGlass,			
  ShapeType_Triangle_Equilateral,           
  ShapeType_Triangle_Isosceles,      
  ShapeType_Triangle_RightAngled,            
  ShapeType_Triangle_RightAngled_Isosceles,  
  ShapeType_Table,			

  ShapeType_SmileHappy,     
  ShapeType_SmileSad,       
  ShapeType_SmileDisappointed,     
  ShapeType_SmileSurprised,        
  ShapeType_SmileConfused,			    
  ShapeType_PieChart,			
  ShapeType_ChartAxis,			
  ShapeType_Radical,			
  ShapeType_Summation,          
  ShapeType_Integral,			
  ShapeType_Sigma,
  ShapeType_Pentagram,          
  ShapeType_Hexagram,			
  ShapeType_Infinity,           
  ShapeType_Heart,  
  ShapeType_Pie,
  ShapeType_Chord,
  ShapeType_LeftBrace,
  ShapeType_RightBrace,
  
  
  ShapeType_Cone,				
  ShapeType_Sphere,   
  ShapeType_Ellipsoid,
  ShapeType_Tetrahedron,
  ShapeType_ColumnChart,  
  ShapeType_BarChart,  
  ShapeType_PyramidChartVertical,    
  ShapeType_PyramidChartHorizontal,	 
  ShapeType_LineChart,  
  ShapeType_Cylinder,  
  ShapeType_Cube,

  ShapeType_LeftSquareBracket,
  ShapeType_RightSquareBracket,	
  ShapeType_FlowchartTerminator,            
  ShapeType_CheckItem,                      
  ShapeType_ColumnUpDirection, 			
  ShapeType_ColumnDownDirection, 			
  ShapeType_Envelope,  
  ShapeType_BulletItem,    

  
  ShapeType_FlowchartPredefinedProcess, 	 
  ShapeType_TetrahedronTopView,  
  ShapeType_MarkItem, 			 
  ShapeType_RectCallout,  
  ShapeType_FlowchartStoredData,  
  ShapeType_TriangularPrism,  
  ShapeType_Donut, 			
  ShapeType_FlowchartDelay,  

  
 ShapeType_Tick,			 
 ShapeType_NoSymbol,		

 ShapeType_ArrowCallout, 
 ShapeType_QuadArrow, 
 ShapeType_LeftRightTopArrow, 
 ShapeType_OvalCallout, 
 ShapeType_BentArrow, 
 ShapeType_Quadrilateral, 
 ShapeType_NotchArrow, 
 
 ShapeType_TriangularPrismTopView, 		
 ShapeType_HalfCircle, 				
 
 ShapeType_RectCallout_Fusion,  			
 ShapeType_OvalCallout_Fusion,	   			
 ShapeType_LeftArrow_Fusion, 		 		
 ShapeType_LeftRightArrow_Fusion,   		
 
 
 /**
  * Declared last, so its value is one more than the constant before it, which is the number of
  * constants before it.
  */
 ShapeType_ShapesCount;           
 
 
 /**
  * Enum constants are built in declaration order during class initialization, so the
  * post-increment gives consecutive values.
  */
 ShapeType() {
	 value = OrdinalCounter.nextOrdinal++;
	}
 /**
  * An explicit value restarts numbering: the next constant without arguments gets value + 1.
  */
 ShapeType(int value) {
	 this.value = value;
	 OrdinalCounter.nextOrdinal = value + 1;
	}
 /**
  * Gives a constant the same value as that, and the following constant gets that value plus one.
  */
 ShapeType(ShapeType that) {
	 value = that.value;
	 OrdinalCounter.nextOrdinal = value + 1;
	}
	private final int value;

    public final int getValue() { return value; }
    
	public static ShapeType fromValue(int value) {
	     ShapeType[] values = ShapeType.class.getEnumConstants();

	     // Fast path: when the value is a valid index and the constant there has that value, it is
	     // returned directly. For example, 3 gives values[3], ShapeType_Rect, whose value is 3.
	     if (value < values.length && value >= 0 && values[value].value == value) {
	       return values[value];
	     } else {
	       // The fallback linear scan covers constants whose value differs from their position;
	       // -1, for instance, skips the fast path, matches nothing and reaches the throw.
	       for (ShapeType enum_ : values) {
	         if (enum_.value == value) {
	           return enum_;
	         }
	       }

	       throw new IllegalArgumentException("No enum " + ShapeType.class + " with value " + value);
	     }
	   }    
    
    
    
}
