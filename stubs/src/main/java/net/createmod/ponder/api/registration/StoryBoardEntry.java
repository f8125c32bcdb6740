// Stand-in for Ponder: a registered storyboard.
package net.createmod.ponder.api.registration;

public interface StoryBoardEntry {
    StoryBoardEntry highlightAllTags();
}
