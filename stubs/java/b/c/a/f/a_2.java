// Stand-in for a rating-prompt library that can't be identified: its answer listener.
package b.c.a.f;

/** Answers of the rating prompt: a() rate now, b() later, c() no thanks. */
public interface a_2 {
    void a();

    void b();

    void c();
}
