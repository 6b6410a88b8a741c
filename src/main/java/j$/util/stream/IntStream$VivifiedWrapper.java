/*
 * Lets a platform java.util.stream.IntStream be used where the j$.util.stream.IntStream interface
 * is expected. Every method forwards to the one wrapped stream in field a. Function arguments
 * first pass through the matching j$.util.function helper. Results come back through convert for
 * int streams, or through the R2, E, l0, g_2 and j$.util helpers for other types. Nothing is
 * buffered, so the platform stream rules still hold: a terminal call consumes a, and a second
 * terminal call on the same wrapper throws IllegalStateException from the platform stream.
 */
package j$.util.stream;

import j$.util.function.BiConsumer;

import java.util.Iterator;
import java.util.stream.BaseStream;

public final class IntStream$VivifiedWrapper implements IntStream {
    /**
     * The platform stream that every call forwards to. It is final, so a wrapper stays bound to
     * one stream for its whole life, and consuming or closing through the wrapper acts on that
     * stream directly.
     */
    final java.util.stream.IntStream a;

    /**
     * Private, so instances come only from convert, which deals with null and already wrapped
     * streams first.
     */
    private IntStream$VivifiedWrapper(java.util.stream.IntStream intStream) {
        this.a = intStream;
    }

    public static IntStream convert(java.util.stream.IntStream intStream) {
        // Null passes through as null rather than as a wrapper around null, so callers must check
        // the result.
        if (intStream == null) {
            return null;
        }
        // When the platform stream is itself an IntStream$Wrapper, its field a, already a j$
        // IntStream, is returned, so converting back and forth does not stack layers; any other
        // stream gets a new wrapper.
        return intStream instanceof IntStream$Wrapper ? ((IntStream$Wrapper) intStream).a : new IntStream$VivifiedWrapper(intStream);
    }

    @Override
    public final boolean H(j$.util.function.Q predicate) {
        // The platform anyMatch stops at the first element the predicate accepts and returns false
        // for an empty stream.
        return this.a.anyMatch(j$.util.function.P.a(predicate));
    }

    @Override
    public final void U(j$.util.function.K action) {
        // Uses forEachOrdered, so elements arrive in encounter order even on a parallel stream; c0
        // below uses forEach, which gives no such order.
        this.a.forEachOrdered(j$.util.function.J.a(action));
    }

    @Override
    public final T2 V(j$.util.function.N mapper) {
        return R2.A(this.a.mapToObj(j$.util.function.M.a(mapper)));
    }

    @Override
    public final IntStream Y(j$.util.function.N mapper) {
        return convert(this.a.flatMap(j$.util.function.M.a(mapper)));
    }

    @Override
    public final G asDoubleStream() {
        return E.A(this.a.asDoubleStream());
    }

    @Override
    public final n0_2 asLongStream() {
        return l0.A(this.a.asLongStream());
    }

    @Override
    public final j$.util.k_2 average() {
        return j$.util.j_2.b(this.a.average());
    }

    @Override
    public final T2 boxed() {
        return R2.A(this.a.boxed());
    }

    @Override
    public final void c0(j$.util.function.K action) {
        this.a.forEach(j$.util.function.J.a(action));
    }

    @Override
    public final void close() {
        this.a.close();
    }

    @Override
    public final long count() {
        return this.a.count();
    }

    @Override
    public final G d0(j$.util.function.U mapper) {
        return E.A(this.a.mapToDouble(j$.util.function.T.a(mapper)));
    }

    @Override
    public final IntStream distinct() {
        return convert(this.a.distinct());
    }

    @Override
    public final n0_2 e(j$.util.function.X mapper) {
        return l0.A(this.a.mapToLong(j$.util.function.W.a(mapper)));
    }

    @Override
    public final j$.util.l_2 findAny() {
        return j$.util.j_2.c(this.a.findAny());
    }

    @Override
    public final j$.util.l_2 findFirst() {
        return j$.util.j_2.c(this.a.findFirst());
    }

    @Override
    public final IntStream g0(j$.util.function.Q predicate) {
        return convert(this.a.filter(j$.util.function.P.a(predicate)));
    }

    @Override
    public final j$.util.l_2 h0(j$.util.function.G operator) {
        // Reduce without identity: on an empty stream the platform returns an empty OptionalInt,
        // and with a single element the operator is never called; either result is handed to
        // j_2.c.
        return j$.util.j_2.c(this.a.reduce(j$.util.function.F.a(operator)));
    }

    @Override
    public final boolean isParallel() {
        return this.a.isParallel();
    }

    @Override
    public final j$.util.u_2 iterator_2() {
        return j$.util.s_2.a(this.a.iterator());
    }

    /**
     * Casts to BaseStream and returns its raw Iterator, unlike iterator_2 above, which routes the
     * platform iterator through s_2.a.
     */
    @Override
    public final Iterator iterator() {
        return ((BaseStream) this.a).iterator();
    }

    @Override
    public final IntStream i0(j$.util.function.K action) {
        return convert(this.a.peek(j$.util.function.J.a(action)));
    }

    @Override
    public final IntStream limit(long maxSize) {
        return convert(this.a.limit(maxSize));
    }

    @Override
    public final IntStream m(j$.util.function.a0_2 mapper) {
        return convert(this.a.map(j$.util.function.Z.a(mapper)));
    }

    @Override
    public final j$.util.l_2 max() {
        return j$.util.j_2.c(this.a.max());
    }

    @Override
    public final j$.util.l_2 min() {
        return j$.util.j_2.c(this.a.min());
    }

    @Override
    public final i_2 onClose(Runnable runnable) {
        // The Runnable is registered on the platform stream itself, so calling close on this
        // wrapper runs it.
        return g_2.A(this.a.onClose(runnable));
    }

    @Override
    public final IntStream parallel() {
        return convert(this.a.parallel());
    }

    @Override
    public final i_2 parallel_2() {
        return g_2.A(((BaseStream) this.a).parallel());
    }

    @Override
    public final IntStream sequential() {
        return convert(this.a.sequential());
    }

    @Override
    public final i_2 sequential_2() {
        return g_2.A(((BaseStream) this.a).sequential());
    }

    @Override
    public final IntStream skip(long n) {
        return convert(this.a.skip(n));
    }

    @Override
    public final IntStream sorted() {
        return convert(this.a.sorted());
    }

    @Override
    public final j$.util.G spliterator_2() {
        return j$.util.E.f(this.a.spliterator());
    }

    @Override
    public final j$.util.P spliterator() {
        return j$.util.N.f(((BaseStream) this.a).spliterator());
    }

    @Override
    public final int sum() {
        // The sum is kept in int and wraps on overflow without error: 2147483647 plus 1 sums to
        // -2147483648.
        return this.a.sum();
    }

    @Override
    public final j$.util.h_2 summaryStatistics() {
        this.a.summaryStatistics();
        throw new Error("Java 8+ API desugaring (library desugaring) cannot convert from java.util.IntSummaryStatistics");
    }

    @Override
    public final int t(int identity, j$.util.function.G operator) {
        // With an identity the result is a plain int, and an empty stream returns the identity
        // itself: t(0, op) on no elements returns 0 without calling op.
        return this.a.reduce(identity, j$.util.function.F.a(operator));
    }

    @Override
    public final int[] toArray() {
        return this.a.toArray();
    }

    @Override
    public final boolean u(j$.util.function.Q predicate) {
        return this.a.allMatch(j$.util.function.P.a(predicate));
    }

    @Override
    public final i_2 unordered() {
        return g_2.A(this.a.unordered());
    }

    @Override
    public final boolean w(j$.util.function.Q predicate) {
        return this.a.noneMatch(j$.util.function.P.a(predicate));
    }

    @Override
    public final Object E(j$.util.function.N0 supplier, j$.util.function.D0 accumulator, BiConsumer combiner) {
        // All three arguments are adapted before the platform collect runs; the combiner merges
        // partial result containers when the stream runs in parallel.
        return this.a.collect(j$.util.function.M0.a(supplier), j$.util.function.C0.a(accumulator), j$.util.function.a_2.a(combiner));
    }
}
