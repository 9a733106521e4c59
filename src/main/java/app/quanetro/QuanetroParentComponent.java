package app.quanetro;

public interface QuanetroParentComponent {
    /**
     * Parents implement this so the quanetro builder can be obtained.
     */
    QuanetroBuilder getBuilder();
}
