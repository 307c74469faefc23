/*
 * Chooses the input-bar plugins that RongIM shows for each conversation type. Each call builds new
 * plugin instances and returns a new list in which order sets the order of display. Group chats
 * can add the text-image plugin, but only while the flag RongCloudEvent.isShowTextImage is set. A
 * type outside the four handled ones gets an empty list.
 */
package com.fenlalor.pcn.rongyun;

import com.jrmf360.rylib.rp.extend.RedGroupEnvelopePlugin;
import com.jrmf360.rylib.rp.extend.RedSingleEnvelopePlugin;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.CombineLocationPlugin;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.sight.SightPlugin;

import java.util.ArrayList;
import java.util.List;

public class PcnExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();

        IPluginModule image = new ImagePlugin();//图片
        IPluginModule combineLocation = new CombineLocationPlugin();//地理位置
        IPluginModule defaultLocation = new DefaultLocationPlugin();//普通位置
        IPluginModule media = new AudioPlugin();//语音
        IPluginModule video = new VideoPlugin();//视频
        new RedSingleEnvelopePlugin();//红包
        new RedGroupEnvelopePlugin();//群红包
        IPluginModule textImage = new TextImagePlugin();//图文
        IPluginModule sight = new SightPlugin();//小视频
        //如果是群，讨论组，私聊
        if (conversationType.equals(Conversation.ConversationType.GROUP)
                || conversationType.equals(Conversation.ConversationType.DISCUSSION)
                || conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModules.add(image);
            // Private chats and discussions use the combined location plugin, and groups use the
            // plain one. A PRIVATE chat gets [image, combineLocation, audio, video, sight].
            if (conversationType.equals(Conversation.ConversationType.PRIVATE) || conversationType.equals(Conversation.ConversationType.DISCUSSION)) {
                pluginModules.add(combineLocation);
            } else {
                pluginModules.add(defaultLocation);
            }

            pluginModules.add(media);
            pluginModules.add(video);

            //如果是群聊，且发送图文消息开关打开，加载图文消息插件
            if (conversationType.equals(Conversation.ConversationType.GROUP) && RongCloudEvent.isShowTextImage) {
                // Text-image goes in before sight, so in a group with the flag on it is the fifth
                // of six plugins.
                pluginModules.add(textImage);
            }

            pluginModules.add(sight);
        }
        //客服会话只提供图片和地理位置
        if (conversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
            pluginModules.add(image);
            pluginModules.add(combineLocation);
        }
        return pluginModules;
    }
}
