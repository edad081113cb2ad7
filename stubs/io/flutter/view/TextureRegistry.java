// Stand-in for the Flutter Android embedding (io.flutter.view.TextureRegistry): the engine's texture registry (none here).
package io.flutter.view;

public interface TextureRegistry { }
