// Stand-in for the JRMF red-packet SDK (not served by Maven): only the members PCN calls, kept in process.
package com.jrmf360.rylib.modules;

import com.jrmf360.rylib.rp.extend.RedGroupEnvelopePlugin;
import com.jrmf360.rylib.rp.extend.RedSingleEnvelopePlugin;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/** Offers the red-packet button: one-to-one in private chats, group packets in groups and discussions. */
public class JrmfExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
        List<IPluginModule> list = new ArrayList<>();
        if (type == Conversation.ConversationType.PRIVATE) list.add(new RedSingleEnvelopePlugin());
        if (type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.DISCUSSION) list.add(new RedGroupEnvelopePlugin());
        return list;
    }
}
