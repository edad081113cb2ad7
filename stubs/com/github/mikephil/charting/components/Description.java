// Stand-in for MPAndroidChart (components.Description): the chart description label (not drawn here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase { }
