/**
 * Single-method callback interface that receives a ToggleMessage through toggle.
 */
public interface ToggleApi {
    void toggle(ToggleMessage message);
}
