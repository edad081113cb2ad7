/*
 * Converts between Java arrays and JSON values. serialize encodes each element with JsonEncoder
 * into an ArrayList. deserialize rebuilds a typed array from one specific JSON array class,
 * decoding each element into the array's component type with JsonDecoder. supports accepts any
 * array class.
 */
package welderex.hub;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class JsonArrayConverter implements ValueSerializer, ValueDeserializer
{
    // Handle Object[]
    @Override
    public final Object serialize(Object object) {
        Object[] array = (Object[]) object;
        ArrayList<Object> arrayList = new ArrayList<>();
        for (Object tmp : array) {
            Object transTmp = JsonEncoder.encode(tmp);
            arrayList.add(transTmp);
        }
        return arrayList;
    }

    // Handle alipay JSONArray
    @Override
    public final Object deserialize(Object value, Type type) {
        // The class must match exactly, so subclasses and any other value return null instead of
        // being converted.
        if ( ! value.getClass().equals(org.json.alipay.a.class)) {
            return null;
        }

        org.json.alipay.a arrayTmp = (org.json.alipay.a) value;
        if ((type instanceof GenericArrayType)) {
            throw new IllegalArgumentException("Does not support generic array!");
        }
        // type must be a plain array Class such as String[].class; its component type sets the
        // element type, and the JSON length sets the size of the new array.
        Class<?> arrayTypeTmp = ((Class<?>) type).getComponentType();
        int lengthTmp = arrayTmp.a();

        Object prototypeTmp = Array.newInstance(arrayTypeTmp, lengthTmp);
        int iTmp = 0;
        while (iTmp < lengthTmp) {
            Object conTmp = JsonDecoder.decode(arrayTmp.a(iTmp), arrayTypeTmp);
            Array.set(prototypeTmp, iTmp, conTmp);
            ++iTmp;
        }
        return prototypeTmp;
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        return clazz.isArray();
    }
}
