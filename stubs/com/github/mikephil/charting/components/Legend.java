// Stand-in for MPAndroidChart (components.Legend): the chart legend (not drawn here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase { }
