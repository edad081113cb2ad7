package welderex.hub;

public interface HsvChangeListener { void onHsvChanged(float scaleFactor, float focusX, float focusY); }
