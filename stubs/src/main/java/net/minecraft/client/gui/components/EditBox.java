// Stand-in for Minecraft 1.20.1 client (host): only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private boolean bordered = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * Unlike Minecraft's EditBox, this skips the filter and the responder: any text is taken, cut
     * to maxLength, and the cursor moves to the end.
     */
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
    }

    public String m_94155_() {
        return value;
    }

    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            cursorPos = Math.min(cursorPos, length);
        }
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    private boolean canConsumeInput() {
        return f_93624_ && m_93696_();
    }

    private static boolean isAllowedChatCharacter(char c) {
        return c != 167 && c >= ' ' && c != 127;
    }

    private void insertText(String text) {
        StringBuilder allowed = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (isAllowedChatCharacter(c)) {
                allowed.append(c);
            }
        }
        String add = allowed.substring(0, Math.min(allowed.length(), Math.max(0, maxLength - value.length())));
        value = value.substring(0, cursorPos) + add + value.substring(cursorPos);
        cursorPos += add.length();
    }

    private void deleteChars(int count) {
        int to = Math.max(0, Math.min(value.length(), cursorPos + count));
        int from = Math.min(cursorPos, to);
        to = Math.max(cursorPos, to);
        value = value.substring(0, from) + value.substring(to);
        cursorPos = from;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!canConsumeInput() || !isAllowedChatCharacter(codePoint)) {
            return false;
        }
        insertText(Character.toString(codePoint));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        // Only these keys act here; Minecraft's EditBox also handles selection, clipboard,
        // select-all and word-wise moves.
        switch (keyCode) {
            case 259 -> deleteChars(-1);
            case 261 -> deleteChars(1);
            case 262 -> cursorPos = Math.min(value.length(), cursorPos + 1);
            case 263 -> cursorPos = Math.max(0, cursorPos - 1);
            case 268 -> cursorPos = 0;
            case 269 -> cursorPos = value.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        int i = (int) Math.floor(mouseX) - m_252754_() - (bordered ? 4 : 0);
        cursorPos = font.plainSubstrByWidth(value, i).length();
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Only the text is drawn here, always from its first character, with no border, cursor,
        // highlight or horizontal scrolling as Minecraft's EditBox has.
        int x = bordered ? m_252754_() + 4 : m_252754_();
        int y = bordered ? m_252907_() + (f_93619_ - 8) / 2 : m_252907_();
        String shown = font.plainSubstrByWidth(value, bordered ? f_93618_ - 8 : f_93618_);
        guiGraphics.m_280056_(font, shown, x, y, 0xE0E0E0, true);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
