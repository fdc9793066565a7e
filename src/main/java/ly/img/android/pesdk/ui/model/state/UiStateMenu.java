/*
 * Keeps a stack of open tool ids and dispatches TOOL_STACK_CHANGED, plus the class event, on each
 * push or pop.
 */
package ly.img.android.pesdk.ui.model.state;

import java.util.Stack;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

/** The stack of open tools, the current one on top. */
public class UiStateMenu extends ImglyState {
    private final Stack<String> toolStack = new Stack<>();

    public String getCurrentTool() { return toolStack.isEmpty() ? null : toolStack.peek(); }

    public void openTool(String toolId) {
        toolStack.push(toolId);
        notifyPropertyChanged("UiStateMenu.TOOL_STACK_CHANGED");
    }

    public void closeTool() {
        // Stack.pop throws EmptyStackException when no tool is open.
        toolStack.pop();
        notifyPropertyChanged("UiStateMenu.TOOL_STACK_CHANGED");
    }
}
