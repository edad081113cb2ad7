package welderex.hub;

public interface Pausable {
  void start();

  boolean isActive();
}
