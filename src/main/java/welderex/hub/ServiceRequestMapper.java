/*
 * Turns a BaseItemInfo into a ServiceRequest. It wraps the item and the ML Kit application context
 * in an ItemContext, then builds the request from the context, the ModuleProvider fetched from
 * MlKitContext, that ItemContext and the item's title. Each call creates new objects.
 */
package welderex.hub;

import android.content.Context;

public final class ServiceRequestMapper extends TextRecognizerFactoryBase {
    @Override
    public final Object create(Object item) {
        BaseItemInfo baseItemInfo = (BaseItemInfo) item;
        MlKitContext mlKitContextTmp = MlKitContext.getInstance();
        MlKitContext mlKitContextTmp2 = MlKitContext.getInstance();
        Context context = mlKitContextTmp2.getApplicationContext();
        ItemContext itemContextTmp = new ItemContext(context, baseItemInfo);
        String title = baseItemInfo.getTitle();
        Context context2 = mlKitContextTmp.getApplicationContext();
        Class<ModuleProvider> clazzTmp = ModuleProvider.class;
        ModuleProvider moduleProviderTmp = (ModuleProvider)mlKitContextTmp.get(clazzTmp);
        ServiceRequest serviceRequestTmp = new ServiceRequest(context2, moduleProviderTmp, itemContextTmp, title);
        return serviceRequestTmp;
    }
}
