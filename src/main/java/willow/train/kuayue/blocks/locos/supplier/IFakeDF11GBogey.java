/*
 * Contract for a bogey whose speed can be forced; angle support is optional.
 */
package willow.train.kuayue.blocks.locos.supplier;

public interface IFakeDF11GBogey {
    void setForcedSpeed(float forcedSpeed);

    void unsetForcedSpeed();

    default void setAngle(float angle) { }

    default float getAngle() {
        return 0;
    }

    float getWheelRadius();
}
