// Stand-in for material's FabTransformationBehavior: the code only holds a reference to one.
package com.google.android.material.transformation;

/** The behaviour that morphs a floating action button into a sheet. */
public class FabTransformationBehavior {
}
