/*
 * Holds the suspended state of MainViewModel.getBottomsheetContent as a Kotlin coroutine
 * continuation. When the suspended call resumes, invokeSuspend stores the delivered value, flags
 * the label and re-enters getBottomsheetContent with this same object.
 */
package app.main.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nl.talririx.fmx.activities.main.MainViewModel;

/**
 * The annotation names the suspend function and source file this frame belongs to, for coroutine
 * debugging and stack traces.
 */
@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainViewModel", f = "MainViewModel.kt", l = {1386, 1404}, m = "getBottomsheetContent")
public final class BottomsheetContentContinuation extends ContinuationImpl {
    public Object L$0;
    public ArrayList L$1;
    public ArrayList L$2;
    public List L$3;
    public Lazy L$4;
    public Object result;
    public int label;
    public final MainViewModel owner;

    public BottomsheetContentContinuation(MainViewModel mainViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, e.g. label 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return MainViewModel.getBottomsheetContent(this.owner, this);
    }
}
