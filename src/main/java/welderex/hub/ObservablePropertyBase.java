package welderex.hub;

import kotlin.reflect.KProperty2;

public abstract class ObservablePropertyBase extends PropertyReferenceBase implements KProperty2 {
}
