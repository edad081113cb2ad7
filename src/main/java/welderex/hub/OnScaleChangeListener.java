package welderex.hub;

public interface OnScaleChangeListener { void onScaleChange(float scaleFactor, float focusX, float focusY); }
