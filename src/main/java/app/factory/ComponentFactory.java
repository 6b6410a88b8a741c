/*
 * Abstract factory with three generic creation methods, each given an ExtraSettingsViewModel as
 * its type argument and paired with a name, a default value or a list of element types.
 */
package app.factory;

import navigation.NavArgument;
import navigation.NavDestinationType;
import navigation.SettingsLanguageViewModel;

import settings.advanced.ExtraSettingsViewModel;

import java.util.List;

public abstract class ComponentFactory {
    public abstract <T> NavArgument<T> createNamed(ExtraSettingsViewModel<? super T> type, String name);

    public abstract <T> SettingsLanguageViewModel<T> createWithDefault(ExtraSettingsViewModel<? super T> type, T defaultValue);

    public abstract <T> NavDestinationType<T> createList(ExtraSettingsViewModel<T> varargs, List<? extends NavDestinationType<?>> elementType);
}
