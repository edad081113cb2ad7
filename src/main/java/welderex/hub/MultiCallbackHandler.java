/*
 * A single object acting as a future resolver, fragment-result listener, time-picker selection
 * validator and Flutter message handler. It holds one target whose type each callback assumes by
 * casting. Each callback forwards to a helper or reads fields of the target, so an instance works
 * only in the role that matches the target it was built with.
 */
package welderex.hub;

import android.os.Bundle;

import androidx.camera.extensions.ExtensionsManager;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.pathprovider.Messages;

public final class MultiCallbackHandler implements CallbackToFutureAdapter.Resolver, FragmentResultListener,
        com.wdullaer.materialdatetimepicker.time.c.b, BasicMessageChannel.MessageHandler {
    public final Object target;

    public MultiCallbackHandler(Object target) {
        this.target = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The target must be an ExtensionsManager; it is passed with the completer to
        // ExtensionsManager.b, and whatever that returns becomes the result.
        return ExtensionsManager.b((ExtensionsManager) this.target, completer);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // The target must be a FragmentResultHandler; it is passed with the request key and result
        // bundle to FragmentKt.a.
        FragmentKt.a((FragmentResultHandler) this.target, str, bundle);
    }

    @Override // com.wdullaer.materialdatetimepicker.time.c.b
    public final boolean b(int i) {
        // A selection is valid when the resulting time is not out of range.
        RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.target;
        Timepoint current = radialPickerLayout.h;
        // The candidate keeps the current time point's b_3 and c fields and puts i in the third
        // position.
        Timepoint candidate = new Timepoint(current.b_3, current.c, i);
        TimePickerDialog timePickerDialog = (TimePickerDialog) radialPickerLayout.e;
        // Resolution is SECOND if flag B is set, otherwise MINUTE if C is set, otherwise HOUR. For
        // example, B false and C true gives MINUTE.
        Timepoint.b resolution = timePickerDialog.B ? Timepoint.b.SECOND : timePickerDialog.C ? Timepoint.b.MINUTE : Timepoint.b.HOUR;
        // The result is the negation of N.B0 called with the candidate, 2 and the chosen
        // resolution.
        return !(timePickerDialog.N.B0(candidate, 2, resolution));
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // The target must be a PathProviderApi; the message and reply are passed to
        // PathProviderApiSetup.handleMessage.
        PathProviderApiSetup.handleMessage((Messages.PathProviderApi) this.target, obj, reply);
    }
}
