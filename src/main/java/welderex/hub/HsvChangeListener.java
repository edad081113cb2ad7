package welderex.hub;

public interface HsvChangeListener { void onHsvChanged(float hue, float saturation, float value); }
