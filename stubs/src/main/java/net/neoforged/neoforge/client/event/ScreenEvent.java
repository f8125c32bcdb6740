// Stand-in for NeoForge: screen events on the game bus, posted by the screens.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() { return screen; }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) { super(screen); }

        public static class Post extends Init {
            public Post(Screen screen) { super(screen); }
        }
    }

    public abstract static class Render extends ScreenEvent {
        protected Render(Screen screen) { super(screen); }

        /**
         * No graphics or mouse position here, unlike NeoForge's render event.
         */
        public static class Pre extends Render {
            public Pre(Screen screen) { super(screen); }
        }
    }

    /**
     * No button index here; NeoForge's event also reports which button was pressed.
     */
    public abstract static class MouseButtonPressed extends ScreenEvent {
        private final double mouseX;
        private final double mouseY;

        protected MouseButtonPressed(Screen screen, double mouseX, double mouseY) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public double getMouseX() { return mouseX; }

        public double getMouseY() { return mouseY; }

        public static class Pre extends MouseButtonPressed {
            public Pre(Screen screen, double mouseX, double mouseY) { super(screen, mouseX, mouseY); }
        }
    }
}
