package welderex.hub;

/**
 * Final subclass that declares no members of its own and only inherits.
 */
public final class SdkBaseActivity extends com.tencent.open.a.b {

}
