/*
 * Callback that receives VMSPortal values, which may be null, and posts each one to the view
 * model's vmsPortalData. For a non-null portal it also confirms the portal's signs through
 * CitsManager. It then records on LBAPassedTypes that a VMS was passed this trip. VMS_SPEED is
 * added as well when any sign shows a positive speed.
 */
package app.main.ui;

import java.util.Iterator;
import java.util.Map;

import app.cits2.CitsManager;
import kotlin.Unit;
import nl.talririx.fmcore.models.data.cits.CitsVMSSign;
import nl.talririx.fmcore.models.data.cits.VMSPortal;
import nl.talririx.fmx.activities.main.MainViewModel;
import nl.talririx.lba.util.LBAPassedTypes;
import nl.talririx.lba.util.LBATargetingType;
import kotlin.jvm.functions.Function1;

public final class VmsPortalObserver implements Function1 {
    public final MainViewModel viewModel;

    public VmsPortalObserver(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        VMSPortal vMSPortal = (VMSPortal) obj;
        // Posted before the null check, so observers of vmsPortalData also receive null values.
        this.viewModel.vmsPortalData.postValue(vMSPortal);
        if (vMSPortal != null) {
            CitsManager.confirmVmsSigns(vMSPortal);
            LBAPassedTypes lBAPassedTypes = LBAPassedTypes.INSTANCE;
            lBAPassedTypes.getPassedTypesThisTrip().add(LBATargetingType.VMS.getValue());
            Map vMSSigns = vMSPortal.getVMSSigns();
            if (!vMSSigns.isEmpty()) {
                Iterator it = vMSSigns.entrySet().iterator();
                // Only mark VMS_SPEED when at least one sign shows a speed.
                do {
                    if (!it.hasNext()) {
                        return Unit.INSTANCE;
                    }
                } while (((CitsVMSSign) ((Map.Entry) it.next()).getValue()).getSpeed() <= 0);
                // Reached only when the loop stops at a sign whose speed is above 0. For example,
                // speeds {0, 80} add VMS_SPEED, while {0, 0} return early without it.
                lBAPassedTypes.getPassedTypesThisTrip().add(LBATargetingType.VMS_SPEED.getValue());
            }
        }
        return Unit.INSTANCE;
    }
}
