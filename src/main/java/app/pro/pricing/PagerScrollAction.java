/*
 * Scrolls a pager to a fixed page in a coroutine launched in the captured scope. invoke returns
 * Unit at once and does not wait for the scroll to finish, and each call launches its own
 * coroutine.
 */
package app.pro.pricing;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;

public final class PagerScrollAction implements Function0 {
   public final CoroutineScope coroutineScope;
   public final PagerState pagerState;
   public final int targetPage;

   public PagerScrollAction(CoroutineScope coroutineScope, PagerState pagerState, int targetPage) {
      this.coroutineScope = coroutineScope;
      this.pagerState = pagerState;
      this.targetPage = targetPage;
   }

   @Override
   public final Object invoke() {
      // The lambda ignores its scope argument and passes the continuation to scrollToPage, so the
      // suspend call resumes inside the launched coroutine.
      kotlin.jvm.functions.Function2 coroutine = (scope, continuation) -> ScrollToPageCoroutineKt.scrollToPage(this.pagerState, this.targetPage, (kotlin.coroutines.Continuation) continuation);
      // An empty context with DEFAULT start means the coroutine keeps the scope's context and is
      // scheduled straight away.
      BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
      return Unit.INSTANCE;
   }
}
